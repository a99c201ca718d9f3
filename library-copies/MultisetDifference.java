/*
 * Presents a multiset whose counts are one multiset's minus another's, clamped at zero. It
 * inherits the throwing add and remove.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Multiset;

import java.util.Iterator;

import javax.annotation.Nullable;

public final class MultisetDifference extends AbstractMultiset {
    public final Multiset original;
    public final Multiset removed;

    public MultisetDifference(Multiset original, Multiset removed) {
        this.original = original;
        this.removed = removed;
    }

    @Override
    public int entrySetSize() {
        // Walks the whole entry iterator on each call, so the cost grows with the number of the
        // original's distinct elements.
        return Iterators.size(entryIterator());
    }

    @Override
    public int count(@Nullable Object element) {
        int count = original.count(element);
        // The removed multiset is queried only for elements present; counts 3 and 5 give 0, and
        // counts 3 and 1 give 2.
        return count != 0 ? Math.max(0, count - this.removed.count(element)) : 0;
    }

    @Override
    public Iterator entryIterator() {
        Iterator iterator = this.original.entrySet().iterator();
        // Entries come from the original's entry set, wrapped in DifferenceEntryIterator.
        return new DifferenceEntryIterator(this, iterator);
    }
}
