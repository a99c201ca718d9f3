/*
 * Wraps an iterable as a FluentIterable whose iterators repeat its elements endlessly.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class CycledIterable extends FluentIterable {
    public final Iterable iterable;

    public CycledIterable(Iterable iterable) {
        this.iterable = iterable;
    }

    @Override
    public Iterator iterator() {
        // Each call starts a new cycle through Iterators.cycle; an empty iterable gives an empty
        // iterator.
        return Iterators.cycle(iterable);
    }

    @Override
    public String toString() {
        return iterable.toString() + " (cycled)";
    }
}
