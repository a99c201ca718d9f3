/*
 * Read-only iterator over the Strings in the collection that zzia.a returns for the owner. That
 * collection is fetched once, at construction. hasNext and next delegate to it, and remove always
 * throws UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzia;

import java.util.Iterator;

public final class ValueIterator implements Iterator {
    public final zzia owner;
    public Iterator<String> delegate;

    public ValueIterator(zzia owner) {
        this.owner = owner;
        this.delegate = zzia.a(owner).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return this.delegate.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
