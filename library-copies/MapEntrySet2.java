/*
 * Entry-set view over a SortedListMap. Every operation reads or writes the backing map directly,
 * so changes made through the set show in the map. An entry counts as contained when its key maps
 * to an equal value, and null matches null. Iteration is handed to MapEntryIterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapEntrySet2 extends AbstractSet {
    public final SortedListMap backingMap;

    public MapEntrySet2(SortedListMap map) {
        backingMap = map;
    }

    @Override
    public boolean add(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // Adding (k, v) when k already maps to a different value overwrites that mapping through
        // putEntry and returns true; the size stays the same.
        if (!contains(entry)) {
            backingMap.putEntry((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        backingMap.clear();
    }

    @Override
    public boolean contains(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        Object obj2 = backingMap.get(entry.getKey());
        Object value = entry.getValue();
        return obj2 == value || (obj2 != null && obj2.equals(value));
    }

    @Override
    public Iterator iterator() {
        return new MapEntryIterator(backingMap, null);
    }

    @Override
    public boolean remove(Object obj) {
        Map.Entry entry = (Map.Entry) obj;
        // An entry whose key maps to a different value is not removed, even though the key is
        // present.
        if (!contains(entry)) {
            return false;
        }
        backingMap.remove(entry.getKey());
        return true;
    }

    @Override
    public int size() {
        return backingMap.size();
    }

}
