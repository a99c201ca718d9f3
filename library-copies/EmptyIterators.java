/*
 * Holds one shared EmptyIterator and one shared ObjectIterable. Both accessors return those same
 * objects on every call; emptyIterable only casts to the caller's element type.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterators {

  public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();

  public static final Iterable<Object> EMPTY_ITERABLE =
      new ObjectIterable();

  @SuppressWarnings("unchecked")
  public static <T> Iterable<T> emptyIterable() {
    return (Iterable<T>) EMPTY_ITERABLE;
  }

  public static Iterator emptyIterator() {
    return EMPTY_ITERATOR;
  }
}
