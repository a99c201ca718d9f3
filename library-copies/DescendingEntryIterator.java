/*
 * Walks a small sorted map's entries in reverse. It first drains the descending overflow map, then
 * steps down the entry list from its last index to zero. The overflow iterator is created lazily
 * on first use, and removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DescendingEntryIterator
        implements Iterator {
    public final SmallSortedMap map;
    public Iterator entryIterator;
    public int position;

    public DescendingEntryIterator(SmallSortedMap zza) {
        this.map = zza;
        // Starts one past the last index; next decrements before reading, so with 3 entries it
        // returns indices 2, 1, 0.
        this.position = SmallSortedMap.getEntries(this.map).size();
    }

    public DescendingEntryIterator(SmallSortedMap zza, SmallSortedMapMarker marker) {
        this(zza);
    }

    public final Iterator getEntryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = SmallSortedMap.getDescendingOverflow(this.map).entrySet().iterator();
        }
        return this.entryIterator;
    }

    public final boolean hasNext() {
        if (this.position > 0) {
            // A position above the current list size falls back to what the overflow iterator
            // still holds.
            if (this.position <= SmallSortedMap.getEntries(this.map).size()) return true;
        }
        return getEntryIterator().hasNext();
    }

    public final Object next() {
        if (getEntryIterator().hasNext()) {
            return (Map.Entry) getEntryIterator().next();
        }
        List entries = SmallSortedMap.getEntries(this.map);
        int i = this.position - 1;
        this.position = i;
        return (Map.Entry) entries.get(i);
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

}
