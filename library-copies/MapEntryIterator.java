/*
 * Walks a SortedListMap's entries in two phases. It first reads the list from getEntryList by
 * index, then the map from getOverflowEntries through a lazily created iterator. index keeps
 * counting past the list size during the second phase, which is how remove tells the phases apart.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {
    public boolean canRemove;
    public Iterator entryIterator;
    public final SortedListMap owner;

    public MapEntryIterator(SortedListMap sortedListMap) {
        this.owner = sortedListMap;
        // Starts at -1 so that the first next() reads index 0.
        this.index = -1;
    }

    public final Iterator getEntryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = SortedListMap.getOverflowEntries(this.owner).entrySet().iterator();
        }
        return this.entryIterator;
    }

    public int index;

    public final boolean hasNext() {
        boolean z = true;
        if (this.index + 1 >= SortedListMap.getEntryList(this.owner).size()) {
            // Checking isEmpty first avoids creating the overflow iterator when there is nothing
            // in it.
            if (SortedListMap.getOverflowEntries(this.owner).isEmpty() || !getEntryIterator().hasNext()) {
                z = false;
            }
            return z;
        }
        return true;
    }

    public final Object next() {
        this.canRemove = true;
        int size = SortedListMap.getEntryList(this.owner).size();
        if (++this.index < size) {
            return (Map.Entry) SortedListMap.getEntryList(this.owner).get(this.index);
        }
        return (Map.Entry) getEntryIterator().next();
    }

    public final void remove() {
        String str = "remove() was called before next()";
        if (this.canRemove) {
            this.canRemove = false;
            SortedListMap.checkMutable(this.owner);
            if (this.index < SortedListMap.getEntryList(this.owner).size()) {
                // Decrementing index after the removal makes the next call return the element that
                // shifted into this slot, e.g. removing index 1 of three yields the former index 2
                // next.
                SortedListMap.removeArrayEntryAt(this.owner, this.index--);
                return;
            }
            getEntryIterator().remove();
            return;
        }
        throw new IllegalStateException(str);
    }

    public MapEntryIterator(SortedListMap sortedListMap, EntryFilter entryFilter) {
        this(sortedListMap);
    }
}
