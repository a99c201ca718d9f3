/*
 * Supplies the descending view of a sorted multiset. Iteration over entries and over elements both
 * use the backing's descending iterators, and backingMultiset returns the backing itself.
 */
package unnamed;

import com.google.common.collect.SortedMultiset;

import java.util.Iterator;

public class ReversedSortedMultisetView extends AbstractDescendingMultiset {
    public final SortedMultisetBacking backing;

    public ReversedSortedMultisetView(SortedMultisetBacking backing) {
        this.backing = backing;
    }

    @Override
    public Iterator entryIterator() {
        return backing.descendingEntryIterator();
    }

    @Override
    public SortedMultiset backingMultiset() {
        return backing;
    }

    @Override
    public Iterator iterator() {
        // Elements come in descending order, matching entryIterator.
        return backing.descendingIterator();
    }
}
