/*
 * Entry-set view over a SmallSortedMap whose iteration walks the map's entries through a
 * MapEntryIterator2.
 */
package unnamed;

import java.util.Iterator;

public final class ItemIterable extends EntrySetView {

    public final SmallSortedMap items;

    /**
     * The marker argument is ignored; this only delegates to the one-argument constructor.
     */
    public ItemIterable(SmallSortedMap items, ConstructorMarker constructorMarker) {
        this(items);
    }

    public ItemIterable(SmallSortedMap items) {
        super(items, null);
        this.items = items;
    }

    @Override
    public final Iterator iterator() {
        return new MapEntryIterator2(this.items, null);
    }
}
