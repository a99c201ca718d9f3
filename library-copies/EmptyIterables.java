/*
 * Hands out one shared iterator and one shared iterable, each created once at class load, so every
 * call returns the same object.
 */
package unnamed;

import java.util.Iterator;

/**
 * Shared empty iterator and iterable instances.
 */
public final class EmptyIterables {

	public static final Iterator<Object> EMPTY_ITERATOR = new EmptyIterator();

	@SuppressWarnings("unchecked")
	public static <T> Iterable<T> emptyIterable() {
        // The unchecked cast only changes the static element type; no new object is made.
        return (Iterable<T>) EMPTY_ITERABLE;
    }

	public static final Iterable<Object> EMPTY_ITERABLE = new EmptyIterable();

	public static Iterator emptyIterator() {
        return EMPTY_ITERATOR;
    }
}
