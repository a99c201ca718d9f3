/*
 * Read-only iterator over the strings in the collection that zzdts.a returns for the source.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdts;

import java.util.Iterator;

public final class StringListIterator implements Iterator {
    public final zzdts source;
    public Iterator<String> iterator;

    public StringListIterator(zzdts source) {
        this.source = source;
        // The source collection is fetched once here; later iteration uses this captured iterator.
        iterator = zzdts.a(this.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public final Object next() {
        return iterator.next();
    }

    @Override
    public final void remove() {
        // Removal is refused, so callers cannot change the source through this iterator.
        throw new UnsupportedOperationException();
    }
}
