/*
 * Map that keeps its smallest keys, sorted, in a list of at most maxArraySize entries and puts
 * larger keys in a TreeMap. Lookups binary-search the list first and then fall back to the
 * overflow map. putEntry and removeArrayEntry keep this split: inserting into a full list pushes
 * its last entry into the overflow map, and removing from the list pulls the overflow map's first
 * entry back. Both containers start as shared empty placeholders and are replaced on the first
 * write. After makeImmutable, every mutator's checkMutable call throws
 * UnsupportedOperationException.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzey;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class ArraySortedMap<K extends Comparable<K>, V> extends AbstractMap {
    /**
     * Capacity of the sorted list; a key whose insertion point is at or past this index goes to
     * the overflow map instead.
     */
    public final int maxArraySize;
    /**
     * Kept sorted by key; starts as an immutable empty list and becomes an ArrayList on the first
     * insert into the array.
     */
    public List<SortedMapEntry> entryList;
    public Map<K, V> overflowEntries;
    /**
     * Once ensureOverflowMap has run, this is the descending view of the same TreeMap, so it
     * changes whenever overflowEntries does.
     */
    public Map<K, V> descendingOverflowEntries;
    public boolean isImmutable;
    /**
     * Views are created lazily and held in volatile fields, so a view published by one thread is
     * visible to others.
     */
    public volatile WrappedIterable keySetView;
    public volatile MapEntrySet entrySetView;

    public ArraySortedMap(int arraySize) {
        this.maxArraySize = arraySize;
        this.entryList = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.descendingOverflowEntries = Collections.emptyMap();
    }

    /**
     * The marker argument is ignored; construction is the same as with the size alone.
     */
    public ArraySortedMap(int arraySize, CollectionFilter marker) {
        this(arraySize);
    }

    public static <FieldDescriptorType extends zzey<FieldDescriptorType>> ArraySortedMap<FieldDescriptorType, Object> createWithCapacity(int arraySize) {
        return new CollectionFilter(arraySize);
    }

    /**
     * Static accessors that let other classes reach this map's list, its overflow maps and its
     * mutation check.
     */
    public static Object removeArrayEntryFrom(ArraySortedMap map, int index) {
        return map.removeArrayEntry(index);
    }

    public static void checkMutableOf(ArraySortedMap map) {
        map.checkMutable();
    }

    public static List entryListOf(ArraySortedMap map) {
        return map.entryList;
    }

    public static Map overflowEntriesOf(ArraySortedMap map) {
        return map.overflowEntries;
    }

    public static Map descendingOverflowEntriesOf(ArraySortedMap map) {
        return map.descendingOverflowEntries;
    }

    // Returns the index of the key in the array, or -(insertion point + 1) if it is absent.
    public final int binarySearch(K key) {
        // The last key is checked first, so a key above it gets insertion point size, returned as
        // -(size + 1) without a full search. Example with keys [1, 3]: key 5 returns -3 at once;
        // key 2 narrows to low 1 and returns -2.
        int low = 0;
        int high = this.entryList.size() - 1;

        if (high >= 0) {
            int cmp = key.compareTo((K) this.entryList.get(high).getKey());

            if (cmp > 0) { return -(high + 2); }
            if (cmp == 0) { return high; }
        }

        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = key.compareTo((K) this.entryList.get(mid).getKey());

            if (cmp < 0) {
                high = mid - 1;
            } else if (cmp > 0) {
                low = mid + 1;
            } else {
                return mid;
            }
        }
        return -(low + 1);
    }

    public final V putEntry(K key, V value) {
        this.checkMutable();
        
        int index = this.binarySearch(key);
        
        if (index >= 0) {
            // An existing key in the array has its value replaced in place and the old value
            // returned; nothing moves.
            return (V) this.entryList.get(index).setValue(value);
        }
        
        checkMutable();
        
        // Replaces the empty placeholder with a list sized to the capacity; the instanceof check
        // keeps an ArrayList that clear has emptied.
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList<>(this.maxArraySize);
        }
        
        // Turns the negative search result back into the insertion point, so -2 becomes 1.
        index = -(index + 1);
        
        // A key that sorts after every slot of a full-size array goes to the overflow map; with
        // capacity 2, keys [1, 2] and key 5, the index is 2.
        if (index >= this.maxArraySize) {
            return this.ensureOverflowMap().put(key, value);
        }
        
        // A full list would exceed capacity, so its largest entry moves to the overflow map first.
        // With capacity 2, keys [1, 3] and key 2, key 3 moves out and 2 goes to index 1. Every
        // overflow key therefore stays above every array key.
        if (this.entryList.size() == this.maxArraySize) {
            SortedMapEntry lastEntry = this.entryList.remove(maxArraySize - 1);
            this.ensureOverflowMap().put((K) lastEntry.getKey(), (V) lastEntry.getValue());
        }
        
        this.entryList.add(index, new SortedMapEntry(
                this, key, value));
        
        return null;
    }

    public void makeImmutable() {
        if (!this.isImmutable) {
            // Overflow maps are wrapped read-only, or replaced by the shared empty map when they
            // hold nothing.
            this.overflowEntries = this.overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.overflowEntries);
            this.descendingOverflowEntries = this.descendingOverflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(this.descendingOverflowEntries);
            this.isImmutable = true;
        }
    }

    public final Map.Entry<K, V> getArrayEntry(int index) {
        return this.entryList.get(index);
    }

    public final boolean isImmutable() {
        return this.isImmutable;
    }

    public final int getArraySize() {
        return this.entryList.size();
    }

    public final V removeArrayEntry(int index) {
        this.checkMutable();
        
        // Removing the entry shifts later entries down and leaves one free slot at the end.
        V result = (V) this.entryList.remove(index).getValue();
        
        // The overflow map's first key is the smallest key above all array keys, so appending it
        // keeps the list sorted and full.
        if (!this.overflowEntries.isEmpty()) {
            Iterator<Map.Entry<K, V>> iterator = this.ensureOverflowMap()
                    .entrySet().iterator();
            
            this.entryList.add(new SortedMapEntry(this, iterator.next()));
            
            iterator.remove();
        }
        
        return result;
    }

    @Override
    public void clear() {
        this.checkMutable();
        
        // Each clear is skipped when its container is empty, so the shared placeholders are left
        // alone; clearing the TreeMap also empties its descending view.
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        
        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }
    }

    @Override
    public boolean containsKey(Object obj) {
        // The argument must be Comparable with K; otherwise the cast or compareTo throws
        // ClassCastException.
        Comparable<K> k = (Comparable<K>) obj;
        return this.binarySearch((K) k) >= 0 || this.overflowEntries.containsKey(k);
    }

    public final Iterable<Map.Entry<K, V>> iterateOverflow() {
        // With no overflow, a shared empty iterable is returned instead of the placeholder map's
        // entry set.
        return this.overflowEntries.isEmpty() ? EmptyIterables.emptyIterable()
                : this.overflowEntries.entrySet();
    }

    public final Set<Map.Entry<K, V>> getKeySet() {
        // Built on the first call and reused afterwards.
        if (this.keySetView == null) {
            this.keySetView = new WrappedIterable(this, null);
        }
        
        return this.keySetView;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new MapEntrySet(this, null);
        }
        
        return this.entrySetView;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        
        // Any other kind of object is compared by the general AbstractMap rules.
        if (!(obj instanceof ArraySortedMap)) {
            return super.equals(obj);
        }
        
        ArraySortedMap other = (ArraySortedMap) obj;
        
        int size = this.size();
        
        if (size != other.size()) {
            return false;
        }
        
        int arraySize = this.getArraySize();
        
        // When the split points differ, entries can't be matched slot by slot, so the whole entry
        // sets are compared.
        if (arraySize != other.getArraySize()) {
            return this.entrySet().equals(other.entrySet());
        }
        
        // When the array sizes match, both lists are sorted by key, so equal maps hold equal
        // entries at each index.
        for (int i = 0; i < arraySize; ++i) {
            if (!this.getArrayEntry(i).equals(other.getArrayEntry(i))) {
                return false;
            }
        }
        
        // Overflow maps are compared only when some entries live there.
        if (arraySize != size) {
            return this.overflowEntries.equals(other.overflowEntries);
        }
        
        return true;
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            throw new UnsupportedOperationException();
        }
    }

    public final SortedMap<K, V> ensureOverflowMap() {
        checkMutable();
        // The TreeMap is allocated only on first use; an existing TreeMap, even an empty one, is
        // kept together with its descending view.
        if (overflowEntries.isEmpty() && !(overflowEntries instanceof TreeMap)) {
            this.overflowEntries = new TreeMap<>();
            this.descendingOverflowEntries = ((TreeMap<K,V>) overflowEntries).descendingMap();
        }
        return (SortedMap)overflowEntries;
    }

    @Override
    public V get(Object obj) {
        Comparable key = (Comparable)obj;
        int index = this.binarySearch((K)key);
        // An array hit returns the stored value; otherwise the overflow map's value is returned,
        // or null when the key is absent.
        return index >= 0?(V)this.entryList.get(index).getValue():this.overflowEntries.get(key);
    }

    @Override
    public int hashCode() {
        int arraySize = this.getArraySize();
        int hash = 0;

        for(int i = 0; i < arraySize; ++i) {
            hash += this.entryList.get(i).hashCode();
        }

        // Adds the array entries' hash codes one by one, then adds the overflow map's hashCode
        // only when that map has entries.
        return this.overflowEntries.size() > 0 ? hash + this.overflowEntries.hashCode() : hash;
    }

    @Override
    public Object put(Object key, Object value) {
        return this.putEntry((K)key, (V)value);
    }

    @Override
    public V remove(Object obj) {
        this.checkMutable();
        Comparable key = (Comparable)obj;
        int index = this.binarySearch((K)key);
        // An array hit goes through removeArrayEntry, so one overflow entry refills the list. A
        // miss consults the overflow map only if it holds entries; otherwise it returns null.
        return index >= 0?this.removeArrayEntry(index):(this.overflowEntries.isEmpty()?null:this.overflowEntries.remove(key));
    }

    @Override
    public int size() {
        return this.entryList.size() + this.overflowEntries.size();
    }
}
