/*
 * Walks the backing map of a ConcurrentHashMultiset, which maps each element to an AtomicInteger
 * count, and yields an immutable entry for each element. Each count is read at the moment its
 * entry is reached, so later changes do not alter an entry already returned.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ConcurrentHashMultiset;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class ConcurrentMultisetEntryIterator
extends AbstractIterator<Multiset.Entry<Object>> {
    public final ConcurrentHashMultiset multiset;
    public Iterator<Map.Entry<Object, AtomicInteger>> entryIterator;

    public ConcurrentMultisetEntryIterator(ConcurrentHashMultiset concurrentHashMultiset) {
        this.multiset = concurrentHashMultiset;
        // The map iterator is taken once here, so every entry comes from this single traversal.
        this.entryIterator = ConcurrentHashMultiset.a(this.multiset).entrySet().iterator();
    }

    // Skips entries whose count has dropped to zero.
    @Override
    public Multiset.Entry<Object> computeNext() {
        while (this.entryIterator.hasNext()) {
            Map.Entry<Object, AtomicInteger> entry = this.entryIterator.next();
            // For example, an element with count 3 yields the entry (element, 3), while an element
            // at 0 is passed over and the loop tries the next one.
            int n = entry.getValue().get();
            if (n == 0) continue;
            return Multisets.immutableEntry(entry.getKey(), n);
        }
        // endOfData marks the iterator as finished, so hasNext then returns false.
        return (Multiset.Entry)this.endOfData();
    }
}
