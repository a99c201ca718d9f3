/*
 * Walks any array, primitive arrays included, through java.lang.reflect.Array, which boxes
 * primitive values; the length is read once, at construction.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * An iterator over an array or an array of primitives
 *
 */
public class ArrayIterator implements Iterator {

    public final ArrayWrapper wrapper;
    public final int length;
    public int index;

    public ArrayIterator(ArrayWrapper wrapper) {
        this.wrapper = wrapper;
        // Array.getLength throws IllegalArgumentException if the wrapped object is not an array.
        length = Array.getLength(this.wrapper.array);
        index = 0;
    }

    public boolean hasNext() {
        return index < length;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The post-increment returns the current slot, then advances; a length of 3 yields indexes
        // 0, 1 and 2, after which hasNext is false.
        return Array.get(wrapper.array, index++);
    }

    public void remove() {
        throw new UnsupportedOperationException();
    }
}
