/*
 * Wraps an iterator so that every element returned by next is removed from the underlying
 * collection straight after it is read, while hasNext simply delegates.
 */
package unnamed;

import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;

public final class ConsumingIterator extends UnmodifiableIterator {
    public final Iterator iterator;

    public ConsumingIterator(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        Object object = this.iterator.next();
        // remove has to follow next on the same iterator, and an iterator without remove support
        // throws here.
        this.iterator.remove();
        return object;
    }

    @Override
    public String toString() {
        return "Iterators.consumingIterator(...)";
    }
}
