package unnamed;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks the sorted array entries first, then the overflow map entries.
 */
public final class MapEntryIterator3 implements Iterator {
  /** The current index of the entry that would next be returned. */
  public int index;
  /** true if next() has been called but remove() hasn't */
  public boolean nextCalled;
  /** Iterator over the overflow map's entries, created lazily. */
  public Iterator overflowIterator;
  public final ArraySortedMap map;

  public MapEntryIterator3(ArraySortedMap map) {
    this.map = map;
    // Starts at -1 so that the first ++index in next() gives 0.
    this.index = -1;
  }

  @Override
  public final boolean hasNext() {
    // The overflow map is checked for emptiness first, so an empty one never creates its iterator.
    return (index + 1 < ArraySortedMap.getArrayList(map).size())
        || (!ArraySortedMap.getOverflowMap(map).isEmpty() && entrySetIterator().hasNext());
  }

  @Override
  public final Object next() {
    nextCalled = true;
    // Return an entry from the list, if it contains the next item
    if (++index < ArraySortedMap.getArrayList(map).size()) {
      return (Map.Entry) ArraySortedMap.getArrayList(map).get(index);
    } else {
      // Return an entry from the entrySet iterator otherwise
      return (Map.Entry) entrySetIterator().next();
    }
  }

  @Override
  public final void remove() {
    if (!nextCalled) {
      throw new IllegalStateException("remove() was called before next()");
    }
    nextCalled = false;
    ArraySortedMap.verifyMutable(map);

    // index-- makes the next call to next() return the entry that moved into the removed slot.
    if (index < ArraySortedMap.getArrayList(map).size()) {
      // If the value was an the list, remove it then decrement our index to
      // account for it
      ArraySortedMap.removeFromArray(map, index--);
    } else {
      // Otherwise delegate to the next iterator
      entrySetIterator().remove();
    }
  }

  /**
   * Created on first use and reused after that, so overflow iteration keeps its place between
   * calls.
   */
  public final Iterator entrySetIterator() {
    if (overflowIterator == null) {
      overflowIterator = ArraySortedMap.getOverflowMap(map).entrySet().iterator();
    }
    return overflowIterator;
  }

}
