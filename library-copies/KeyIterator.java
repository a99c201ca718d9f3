/*
 * Walks the keys of the map that zzam.a returns for the given object, using one key-set iterator
 * taken in the constructor.
 */
package unnamed;

import com.google.android.gms.measurement.internal.zzam;

import java.util.Iterator;

public final class KeyIterator implements Iterator {

    public final zzam measurement;
    public Iterator<String> keyIterator;

    public KeyIterator(zzam measurement) {
        this.measurement = measurement;
        this.keyIterator = zzam.a(measurement).keySet().iterator();
    }

    @Override
    public final boolean hasNext() {
        return keyIterator.hasNext();
    }

    @Override
    public final Object next() {
        return keyIterator.next();
    }

    @Override
    public final void remove() {
        // Removal is always refused, so the key set cannot be changed through this iterator.
        throw new UnsupportedOperationException("Remove not supported");
    }

}
