/*
 * Read-only ListIterator over the string list that zzdt.a returns for the owner, starting at a
 * given index. Navigation calls pass straight to one wrapped ListIterator, while add, set and
 * remove each throw UnsupportedOperationException, so the list cannot be changed through this
 * iterator.
 */
package unnamed;

import com.google.android.gms.internal.places.zzdt;

import java.util.ListIterator;

public final class ReadOnlyStringListIterator2 implements ListIterator {
    public final zzdt owner;
    public final int startIndex;
    public ListIterator<String> iterator;

    public ReadOnlyStringListIterator2(zzdt owner, int startIndex) {
        this.owner = owner;
        this.startIndex = startIndex;
        // The wrapped iterator is made once here, with List.listIterator rules for startIndex: it
        // must lie from 0 to the list size, so with 3 strings and startIndex 3, hasNext is false
        // and previous returns the last string.
        this.iterator = zzdt.a(this.owner).listIterator(startIndex);
    }

    @Override
    public final void add(Object obj) {
        // Each change method throws at once without touching the wrapped iterator.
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
        return this.iterator.next();
    }

    @Override
    public final int nextIndex() {
        return this.iterator.nextIndex();
    }

    @Override
    public final Object previous() {
        return this.iterator.previous();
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
