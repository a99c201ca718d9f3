/*
 * Iterates the entries of the sum of two multisets held by owner. Each element is reported once,
 * with its counts from both sides added together.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.Iterator;

public class MultisetMergeIterator extends AbstractIterator {

    public final MultisetSumSet owner;
    public final Iterator primaryIterator;
    public final Iterator secondaryIterator;

    public MultisetMergeIterator(MultisetSumSet v, Iterator primaryIterator, Iterator secondaryIterator) {
        owner = v;
        this.primaryIterator = primaryIterator;
        this.secondaryIterator = secondaryIterator;
    }

    @Override
    public Multiset.Entry computeNext() {
        if (primaryIterator.hasNext()) {
            Multiset.Entry entry = (Multiset.Entry) primaryIterator.next();
            Object element = entry.getElement();
            // Primary entries carry their own count plus the count of the same element in
            // owner.second. For example, primary (a, 2) with a counted 3 times in second gives (a,
            // 5).
            return Multisets.immutableEntry(element, entry.getCount() + owner.second.count(element));
        }
        // A loop is needed because secondary entries are skipped until one is found whose element
        // is not already covered.
        while (secondaryIterator.hasNext()) {
            Multiset.Entry entry2 = (Multiset.Entry) secondaryIterator.next();
            Object element2 = entry2.getElement();
            // Elements in owner.first were already reported during the primary pass with their
            // combined count, so repeating them here would list them twice. For example, (a, 3) is
            // skipped and (b, 1) is returned unchanged.
            if (!owner.first.contains(element2)) {
                return Multisets.immutableEntry(element2, entry2.getCount());
            }
        }
        return (Multiset.Entry) endOfData();
    }

}
