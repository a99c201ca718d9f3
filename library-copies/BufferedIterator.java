/*
 * Iterates over source lazily: next() moves elements from source.c into the list source.b only
 * when index reaches its end, and then reads by index. Since the list belongs to source, every
 * iterator built on the same source reads the same cached elements.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzdvr;

import java.util.Iterator;

public final class BufferedIterator implements Iterator {
    public int index;
    public final zzdvr source;

    public BufferedIterator(zzdvr source) {
        this.source = source;
        index = 0;
    }

    @Override
    public final boolean hasNext() {
        // More elements remain if cached ones lie past index or source.c can still supply one.
        return index < source.b.size() || source.c.hasNext();
    }

    @Override
    public final Object next() {
        // A loop rather than a single add, so the list is filled until it reaches index even if it
        // is shorter.
        while (index >= source.b.size()) {
            source.b.add(source.c.next());
        }
        return source.b.get(index++);
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
