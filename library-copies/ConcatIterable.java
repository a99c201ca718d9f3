/*
 * FluentIterable built over a first source that also keeps a second source; its iterator walks the
 * elements of the second source.
 */
package unnamed;

import com.google.common.collect.FluentIterable;

import java.util.Iterator;

public final class ConcatIterable<T> extends FluentIterable<T> {
    public final Iterable<T> secondSource;

    public ConcatIterable(Iterable<T> firstSource, Iterable<T> secondSource) {
        super(firstSource);
        this.secondSource = secondSource;
    }

    @Override
    public Iterator<T> iterator() {
        return secondSource.iterator();
    }
}
