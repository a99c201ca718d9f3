package unnamed;

import com.google.common.collect.ForwardingSortedSet;
import com.google.common.collect.Maps;

import java.util.Collection;
import java.util.SortedSet;

/**
 * A sorted set which forwards its method calls to another sorted set and rejects additions. Its
 * {@link #headSet}, {@link #tailSet}, and {@link #subSet} views are wrapped the same way.
 */
public final class ReadOnlySortedSet extends ForwardingSortedSet {
  /**
   * The set is held by reference, not copied, so changes to it show through here.
   */
  public final SortedSet sortedSet;
  public ReadOnlySortedSet(SortedSet sortedSet) {
    super();
    this.sortedSet = sortedSet;
  }

  @Override
  public SortedSet delegate() {
    return sortedSet;
  }

  @Override
  public SortedSet headSet(Object toElement) {
    // Each view is passed through Maps.a before being returned, not handed back straight from the
    // delegate.
    return Maps.a(super.headSet(toElement));
  }

  @Override
  public SortedSet subSet(
     Object fromElement, Object toElement) {
    return Maps.a(super.subSet(fromElement, toElement));
  }

  @Override
  public SortedSet tailSet(Object fromElement) {
    return Maps.a(super.tailSet(fromElement));
  }

  @Override
  public boolean add(Object element) {
    // Only additions throw; remove and clear still forward to the delegate.
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean addAll(Collection collection) {
    throw new UnsupportedOperationException();
  }
}
