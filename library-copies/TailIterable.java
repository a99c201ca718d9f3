/*
 * Iterable over a list with its first skipCount elements left out, read from the list each time an
 * iterator is made.
 */
package unnamed;

import com.google.common.collect.FluentIterable;

import java.util.Iterator;
import java.util.List;

public final class TailIterable<T> extends FluentIterable<T> {
    public final List<T> source;
    public final int skipCount;

    public TailIterable(List<T> source, int skipCount) {
        this.source = source;
        this.skipCount = skipCount;
    }

    @Override
    public Iterator<T> iterator() {
        int size = this.source.size();
        // Clamps the start index to the size, so skipping 5 of 3 elements gives an empty iterator;
        // a negative skipCount makes subList throw IndexOutOfBoundsException.
        return this.source.subList(Math.min(size, this.skipCount), size).iterator();
    }
}
