/*
 * Presents two leading objects followed by an array as one list of size items.length + 2, which
 * stays read-only because only get and size are given.
 */
package unnamed;

import java.util.AbstractList;

public final class PrefixedObjectList extends AbstractList<Object> {
    public final Object[] items;
    public final Object first;
    public final Object second;

    public PrefixedObjectList(Object[] items, Object first, Object second) {
        this.items = items;
        this.first = first;
        this.second = second;
    }

    @Override public Object get(int index) {
        switch (index) {
            case 0:
                return first;

            case 1:
                return second;

            default:
                // Indices from 2 onward shift down by two, so index 4 reads items[2]. A negative
                // index throws from the array access.
                return items[index - 2];
        }
    }

    @Override public int size() {
        return items.length + 2;
    }
}
