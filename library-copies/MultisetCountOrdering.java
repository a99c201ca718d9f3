/*
 * Orders multiset entries by count, largest first.
 */
package unnamed;

import com.google.common.collect.Multiset;
import com.google.common.collect.Ordering;
import com.google.common.primitives.Ints;

public final class MultisetCountOrdering extends Ordering<Multiset.Entry<?>> {
    @Override
    public int compare(Multiset.Entry<?> entry1, Multiset.Entry<?> entry2) {
        // The arguments are swapped to reverse the order: counts 5 and 2 give a negative result,
        // so the entry with 5 sorts first.
        return Ints.compare(entry2.getCount(), entry1.getCount());
    }
}
