/*
 * Read-only list iterator over the string list that zzdts.a returns for the given zdts. It creates
 * a delegate iterator once, at the start index, and forwards every move and index query to it.
 * add, remove and set always throw UnsupportedOperationException, so the list cannot be changed
 * through this iterator.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdts;

import java.util.ListIterator;

public final class ReadOnlyStringListIterator implements ListIterator {
    public final int startIndex;
    public ListIterator<String> iterator;
    public final zzdts list;

    public ReadOnlyStringListIterator(zzdts list, int i) {
        this.list = list;
        this.startIndex = i;
        // listIterator throws IndexOutOfBoundsException unless the index is between 0 and the list
        // size. For start 2 on a five-element list, nextIndex() is 2 and previousIndex() is 1.
        this.iterator = zzdts.a(this.list).listIterator(this.startIndex);
    }

    @Override
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final boolean hasPrevious() {
        return this.iterator.hasPrevious();
    }

    @Override
    public final Object next() {
        return (String) this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return (String) this.iterator.previous();
    }

    @Override
    public final int previousIndex() {
        return this.iterator.previousIndex();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
