/*
 * Sorted map that keeps up to maxArraySize entries in an ascending list searched by binary search
 * and puts larger keys in a TreeMap overflow. Inserting into a full list moves its last entry to
 * the overflow, and removing from the list pulls the overflow's first entry back, so the list
 * holds the smallest keys. Both collections start as shared empty instances and are replaced on
 * the first write. After makeImmutable, put, remove, removeAt and clear throw
 * UnsupportedOperationException through ensureMutable.
 */
package unnamed;

import com.google.android.gms.internal.places.zzax;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public class SmallSortedMap<K extends Comparable<K>, V> extends AbstractMap {
  /**
   * Set by makeImmutable; once true, every call to ensureMutable throws.
   */
  public boolean immutable;
  public volatile EntrySet entrySetCache;
  public volatile ItemIterable lazyEntrySetCache;
  /**
   * Capacity of the sorted list; a key whose insertion point reaches this value goes to the
   * overflow map.
   */
  public final int maxArraySize;
  /**
   * Kept sorted ascending by key; it is the shared empty list until the first insert.
   */
  public List<SortedMapEntry> entryList;
  public Map<K, V> overflowEntries;
  /**
   * Descending view of overflowEntries, created together with it in getOverflowSortedMap.
   */
  public Map<K, V> descendingOverflowEntries;

  public SmallSortedMap(int maxArraySize) {
    this.maxArraySize = maxArraySize;
    this.entryList = Collections.emptyList();
    this.overflowEntries = Collections.emptyMap();
    this.descendingOverflowEntries = Collections.emptyMap();
  }

  /**
   * The marker argument only selects this overload; the call is delegated unchanged.
   */
  public SmallSortedMap(int maxArraySize, FieldSortedMap marker) {
    this(maxArraySize);
  }

  public static <FieldDescriptorType extends zzax<FieldDescriptorType>> SmallSortedMap<FieldDescriptorType, Object> newSmallSortedMap(int arraySize) {
    return new FieldSortedMap(arraySize);
  }

  /**
   * Static bridges that let other classes reach removeAt, ensureMutable and the backing
   * collections.
   */
  public static Object removeEntryAt(SmallSortedMap map, int index) {
    return map.removeAt(index);
  }

  public static void checkMutable(SmallSortedMap map) {
    map.ensureMutable();
  }

  public static List entryListOf(SmallSortedMap map) {
    return map.entryList;
  }

  public static Map overflowEntriesOf(SmallSortedMap map) {
    return map.overflowEntries;
  }

  public static Map descendingOverflowEntriesOf(SmallSortedMap map) {
    return map.descendingOverflowEntries;
  }

  /**
   * Binary search that returns k's index, or -(insertionPoint + 1) when k is absent. The last key
   * is checked first, so keys added in ascending order need one comparison. Example with keys
   * [10,20,30]: for k=40 it returns -(2+2) = -4, insertion point 3; for k=15 the loop ends with
   * left=1 and returns -2.
   */
  public final int indexOfKey(K k) {
    int left = 0;
    int right = this.entryList.size() - 1;
    if(right >= 0) {
      int idx = k.compareTo((K)this.entryList.get(right).getKey());
      if(idx > 0) {
        return -(right + 2);
      }

      if(idx == 0) {
        return right;
      }
    }

    while(left <= right) {
      int mid = (left + right) / 2;
      int cmp = k.compareTo((K)this.entryList.get(mid).getKey());
      if(cmp < 0) {
        right = mid - 1;
      } else {
        if(cmp <= 0) {
          return mid;
        }

        left = mid + 1;
      }
    }

    return -(left + 1);
  }

  /**
   * An existing list key has its value replaced in place. Otherwise the negative index is turned
   * back into an insertion point. A key also held in the overflow lands at the list's end and so
   * reaches the TreeMap put, which replaces it.
   */
  public final V putEntry(K key, V value) {
    this.ensureMutable();
    int index = this.indexOfKey(key);
    if(index >= 0) {
      return (V) this.entryList.get(index).setValue(value);
    } else {
      this.ensureMutable();
      // Replaces the shared empty list with a real ArrayList before the first insert.
      if(this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
        this.entryList = new ArrayList<>(this.maxArraySize);
      }

      int insertionPoint = -(index + 1);
      if(insertionPoint >= this.maxArraySize) {
        return this.getOverflowSortedMap().put(key, value);
      } else {
        // Full list: its largest entry moves to the overflow to make room. Example with max 2 and
        // list [10,30]: put 20 has insertion point 1, so 30 moves to the overflow and the list
        // becomes [10,20].
        if(this.entryList.size() == this.maxArraySize) {
          SortedMapEntry entry = this.entryList.remove(this.maxArraySize - 1);
          this.getOverflowSortedMap().put((K) entry.getKey(), (V) entry.getValue());
        }

        this.entryList.add(insertionPoint, new SortedMapEntry(this, key, value));
        return null;
      }
    }
  }

  public final boolean isImmutable() {
    return this.immutable;
  }

  public final Map.Entry<K, V> getEntry(int i) {
    return this.entryList.get(i);
  }

  /**
   * Only the overflow maps are wrapped as unmodifiable; calling it again does nothing.
   */
  public void makeImmutable() {
    if(!this.immutable) {
      this.overflowEntries = this.overflowEntries.isEmpty()?Collections.emptyMap():Collections.unmodifiableMap(this.overflowEntries);
      this.descendingOverflowEntries = this.descendingOverflowEntries.isEmpty()?Collections.emptyMap():Collections.unmodifiableMap(this.descendingOverflowEntries);
      this.immutable = true;
    }

  }

  public final int listSize() {
    return this.entryList.size();
  }

  /**
   * Returns the removed value. If the overflow has entries, its smallest one is moved to the end
   * of the list, refilling the freed slot.
   */
  public final V removeAt(int index) {
    this.ensureMutable();
    Object removed = this.entryList.remove(index).getValue();
    if(!this.overflowEntries.isEmpty()) {
      Iterator<Map.Entry<K, V>> i = this.getOverflowSortedMap().entrySet().iterator();
      // Appending keeps the list sorted because every overflow key is larger than every list key.
      this.entryList.add(new SortedMapEntry(this, i.next()));
      i.remove();
    }

    return (V)removed;
  }

  @Override
  public void clear() {
    this.ensureMutable();
    if(!this.entryList.isEmpty()) {
      this.entryList.clear();
    }

    if(!this.overflowEntries.isEmpty()) {
      this.overflowEntries.clear();
    }

  }

  @Override
  public boolean containsKey(Object o) {
    // The cast means a key that is not Comparable throws ClassCastException. The list is searched
    // before the overflow.
    Comparable comparable = (Comparable)o;
    return this.indexOfKey((K) comparable) >= 0 || this.overflowEntries.containsKey(comparable);
  }

  public final Iterable<Map.Entry<K, V>> getOverflowEntries() {
    // Returns a shared empty iterable when there is no overflow.
    return this.overflowEntries.isEmpty()? EmptyIterators.emptyIterable():this.overflowEntries.entrySet();
  }

  /**
   * The view is created on the first call and cached in the volatile field.
   */
  public final Set<Map.Entry<K, V>> lazyEntrySet() {
    if(this.lazyEntrySetCache == null) {
      this.lazyEntrySetCache = new ItemIterable(this, null);
    }

    return this.lazyEntrySetCache;
  }

  @Override
  public Set<Map.Entry<K, V>> entrySet() {
    if(this.entrySetCache == null) {
      this.entrySetCache = new EntrySet(this, null);
    }

    return this.entrySetCache;
  }

  /**
   * For two SmallSortedMaps of equal size with equal list sizes, list entries are compared
   * pairwise by position, then the overflows are compared. Differing list sizes fall back to
   * entry-set equality, and any other object goes to AbstractMap.equals.
   */
  @Override
  public boolean equals(Object o) {
    if(this == o) {
      return true;
    } else if(!(o instanceof SmallSortedMap)) {
      return super.equals(o);
    } else {
      SmallSortedMap other = (SmallSortedMap)o;
      int size = this.size();
      if(size != other.size()) {
        return false;
      } else {
        int listSize = this.listSize();
        if(listSize != other.listSize()) {
          return this.entrySet().equals(other.entrySet());
        } else {
          for(int i = 0; i < listSize; ++i) {
            if(!this.getEntry(i).equals(other.getEntry(i))) {
              return false;
            }
          }

          // The overflows are compared only when they hold entries.
          if(listSize != size) {
            return this.overflowEntries.equals(other.overflowEntries);
          } else {
            return true;
          }
        }
      }
    }
  }

  public final void ensureMutable() {
    if(this.immutable) {
      throw new UnsupportedOperationException();
    }
  }

  /**
   * On first use it swaps the empty overflow for a TreeMap and builds the descending view at the
   * same time, so the two stay linked.
   */
  public final SortedMap<K, V> getOverflowSortedMap() {
    this.ensureMutable();
    if(this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
      this.overflowEntries = new TreeMap<>();
      this.descendingOverflowEntries = ((TreeMap)this.overflowEntries).descendingMap();
    }

    return (SortedMap)this.overflowEntries;
  }

  @Override
  public V get(Object o) {
    Comparable comparable = (Comparable)o;
    int index = this.indexOfKey((K) comparable);
    // A list hit returns that entry's value; otherwise the overflow answers, with null for an
    // absent key.
    return (V) (index >= 0?this.entryList.get(index).getValue():this.overflowEntries.get(comparable));
  }

  /**
   * Sums the entry hashes, as the Map contract requires; the overflow map's hashCode is already
   * such a sum.
   */
  @Override
  public int hashCode() {
    int h = 0;
    int i = 0;

    for(int listSize = this.listSize(); i < listSize; ++i) {
      h += this.entryList.get(i).hashCode();
    }

    if(this.overflowEntries.size() > 0) {
      h += this.overflowEntries.hashCode();
    }

    return h;
  }

  @Override
  public Object put(Object key, Object value) {
    return this.putEntry((K) key, (V) value);
  }

  @Override
  public V remove(Object o) {
    this.ensureMutable();
    Comparable comparable = (Comparable)o;
    int index = this.indexOfKey((K) comparable);
    if(index >= 0) {
      return this.removeAt(index);
    } else {
      // A key absent from the list is removed from the overflow, or null is returned when the
      // overflow is empty.
      return this.overflowEntries.isEmpty()?null:this.overflowEntries.remove(comparable);
    }
  }

  @Override
  public int size() {
    return this.entryList.size() + this.overflowEntries.size();
  }
}
