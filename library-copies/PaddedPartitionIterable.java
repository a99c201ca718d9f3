/*
 * Presents an iterable as consecutive lists of partitionSize elements, starting a fresh pass over
 * the source on each iterator call. Guava's paddedPartition fills a final short list with nulls,
 * so five elements at size 2 give [a, b], [c, d], [e, null]. A size of zero or less makes
 * paddedPartition throw when iterator is called.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.Iterator;
import java.util.List;

public final class PaddedPartitionIterable<T>
extends FluentIterable<List<T>> {
    public final Iterable<T> source;
    public final int partitionSize;

    public PaddedPartitionIterable(Iterable<T> iterable, int n) {
        this.source = iterable;
        this.partitionSize = n;
    }

    @Override
    public Iterator<List<T>> iterator() {
        return Iterators.paddedPartition(this.source.iterator(), this.partitionSize);
    }
}
