/*
 * Entry-set view over an ArraySortedMap. Every operation reads or writes the backing map directly,
 * so changes made through the set and through the map are seen by both, and iteration is delegated
 * to MapEntryIterator3.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet extends AbstractSet {
    public final ArraySortedMap map;

    public MapEntrySet(ArraySortedMap map) {
        this.map = map;
    }

    @Override
    public boolean add(Object o) {
        Map.Entry entry = (Map.Entry) o;
        // Only a missing key-value pair is added. A key already mapped to a different value does
        // not count as contained, so that pair is also passed to putEntry with its key cast to
        // Comparable.
        if (contains(entry)) {
            return false;
        }
        map.putEntry((Comparable) entry.getKey(), entry.getValue());
        return true;
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object o) {
        Map.Entry entry = (Map.Entry) o;
        Object value = map.get(entry.getKey());
        // The pair matches when get returns the same object or an equal non-null one, so a null
        // value matches a null result from get.
        return (value == entry.getValue() || (value != null && value.equals(entry.getValue())));
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator3(map);
    }

    @Override
    public boolean remove(Object o) {
        Map.Entry entry = (Map.Entry) o;
        // Removal requires the value to match as well, so a key mapped to a different value is
        // left in place.
        if (contains(entry)) {
            map.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public int size() {
        return map.size();
    }
}
