/*
 * Entry-set view over an ArraySortedMap whose iterator() builds a fresh ItemIterator on items at
 * each call.
 */
package unnamed;

import java.util.Iterator;

public final class WrappedIterable extends MapEntrySet
{
    public final ArraySortedMap items;
    
    public WrappedIterable(ArraySortedMap arraySortedMap) {
        super(arraySortedMap, null);
        this.items = arraySortedMap;
    }

    /**
     * The marker is ignored and only selects this overload.
     */
    public WrappedIterable(ArraySortedMap arraySortedMap, AccessMarker marker) {
        this(arraySortedMap);
    }

    @Override
    public final Iterator iterator() {
        return new ItemIterator(this.items, null);
    }
}
