/*
 * A live sum of two multisets: counts and sizes are added, and the distinct elements are the union
 * of both element sets. Entry iteration walks both entry sets through a merging iterator. Nothing
 * is copied, so later changes to either multiset show up here.
 */
package unnamed;

import com.google.common.collect.Multiset;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

import javax.annotation.Nullable;

public final class MultisetSumSet extends AbstractMultiset {

    public final Multiset first;
    public final Multiset second;

    public MultisetSumSet(Multiset first, Multiset second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public Set createElementSet() {
        return Sets.union(this.first.elementSet(), this.second.elementSet());
    }

    @Override
    public int entrySetSize() {
        return this.elementSet().size();
    }

    @Override
    public boolean contains(@Nullable Object element) {
        return this.first.contains(element) || this.second.contains(element);
    }

    @Override
    public int count(Object element) {
        // An element held twice in first and once in second counts 3.
        return this.first.count(element) + this.second.count(element);
    }

    @Override
    public Iterator entryIterator() {
        final Iterator firstIt = this.first.entrySet().iterator();
        final Iterator secondIt = this.second.entrySet().iterator();
        Iterator merged = new MultisetMergeIterator(this, firstIt, secondIt);
        return merged;
    }

    @Override
    public boolean isEmpty() {
        return this.first.isEmpty() && this.second.isEmpty();
    }

    @Override
    public int size() {
        // Duplicates are counted, so this can exceed entrySetSize, which counts distinct elements
        // only.
        return this.first.size() + this.second.size();
    }
}
