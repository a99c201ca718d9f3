package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.SortedSet;

/**
 * A simple utility class with {@link SortedSet}-related static helper methods.
 */
@GwtCompatible
public final class SortedSetComparators {
  /**
   * Returns the comparator for the sorted set, where null indicates the natural ordering of the
   * elements.
   */
  @SuppressWarnings("unchecked")
  public static <E> Comparator<? super E> comparatorOf(SortedSet<E> sortedSet) {
    Comparator<? super E> comparator = sortedSet.comparator();
    // A null comparator means natural ordering, so Ordering.natural stands in for it and the
    // result is never null.
    return (comparator == null) ? (Comparator<? super E>) Ordering.natural() : comparator;
  }

  /**
   * Determines whether two sorted sets have the same comparator.
   *
   * @param comparator the comparator for the set
   * @param elements the elements
   * @return {@code true} if the two sets have the same comparator
   */
  public static boolean hasSameComparator(Comparator<?> comparator, Iterable<?> elements) {
    Preconditions.checkNotNull(comparator);
    Preconditions.checkNotNull(elements);
    Comparator<?> comparator2;
    // Only sorted sets and SortedComparatorHolder expose a comparator. Any other iterable returns
    // false, even a list that is already in sorted order.
    if (elements instanceof SortedSet) {
      SortedSet<?> sortedSet = (SortedSet<?>) elements;
      comparator2 = comparatorOf(sortedSet);
    } else if (elements instanceof SortedComparatorHolder) {
      comparator2 = ((SortedComparatorHolder) elements).comparator();
    } else {
      return false;
    }
    // Uses equals, so separate comparator objects that order the same way still differ unless
    // their class overrides equals. Two naturally ordered sets do match.
    return comparator.equals(comparator2);
  }
}
