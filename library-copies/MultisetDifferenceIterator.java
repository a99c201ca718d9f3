/*
 * Yields the entries of a multiset difference. It walks the source entries and subtracts each
 * element's count in other.removed, returning an immutable entry only when the remainder is
 * positive.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.Iterator;

public class MultisetDifferenceIterator extends AbstractIterator {
    public final Iterator sourceIterator;
    public final MultisetDifference other;

    public MultisetDifferenceIterator(MultisetDifference difference, Iterator iterator) {
        this.other = difference;
        this.sourceIterator = iterator;
    }

    @Override
    public Multiset.Entry computeNext() {
        while (this.sourceIterator.hasNext()) {
            Multiset.Entry entry = (Multiset.Entry) this.sourceIterator.next();
            Object element = entry.getElement();
            // Example: a source count of 5 with 3 removed yields count 2, while 3 with 3 removed
            // skips the element.
            int count = entry.getCount() - this.other.removed.count(element);
            if (count > 0) {
                return Multisets.immutableEntry(element, count);
            }
        }
        // Reached once the source is exhausted.
        return (Multiset.Entry) endOfData();
    }
}
