/*
 * Returns its value exactly once: consumed starts false and turns true on the first next, after
 * which hasNext reports false.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.NoSuchElementException;

/**
 * An iterator that returns a single known value once.
 */
public final class SingleValueIterator extends UnmodifiableIterator<Object> {

    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object value) {
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        return !consumed;
    }

    @Override
    public Object next() {
        // A second next throws NoSuchElementException. A null value is still returned once.
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return value;
    }
}
