/*
 * Iterates a SmallSortedMap by first walking its entries list by index, then its overflow map's
 * entry set. position holds the index of the last entry returned, and keeps growing past the list
 * size once the overflow is reached. The overflow iterator is created lazily. remove() must follow
 * a next() and deletes from whichever part gave the last entry.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

/** Iterator implementation that concatenates list and map iteration. */
public final class MergedEntryIterator implements Iterator {

    public int position;
    public boolean nextCalled;
    public Iterator mapIterator;
    public final SmallSortedMap owner;

    public MergedEntryIterator(SmallSortedMap map) {
        this.owner = map;
        // Starts at -1 so the first next() increments it to index 0.
        this.position = -1;
    }

    public MergedEntryIterator(SmallSortedMap map, ConstructorMarker marker) {
        this(map);
    }

    public final Iterator getMapIterator() {
        if (mapIterator == null) {
            mapIterator = SmallSortedMap.getOverflow(owner).entrySet().iterator();
        }
        return mapIterator;
    }

    @Override
    public final boolean hasNext() {
        // The isEmpty test avoids creating the overflow iterator when the overflow holds nothing.
        return (position + 1 < SmallSortedMap.getEntries(owner).size())
                || (!SmallSortedMap.getOverflow(owner).isEmpty() && getMapIterator().hasNext());
    }

    @Override
    public final Object next() {
        nextCalled = true;
        return (Map.Entry) ((++position < SmallSortedMap.getEntries(owner).size())
                ? SmallSortedMap.getEntries(owner).get(position)
                : getMapIterator().next());
    }

    @Override
    public final void remove() {
        if (!nextCalled) {
            throw new IllegalStateException("remove() was called before next()");
        }
        nextCalled = false;
        SmallSortedMap.ensureMutableOf(owner);

        // An index below the list size means the last entry came from the list. position is
        // decremented after the removal, so the next next() reads the same index again.
        if (position < SmallSortedMap.getEntries(owner).size()) {
            SmallSortedMap.removeAtIndex(owner, position--);
        } else {
            getMapIterator().remove();
        }
    }
}
