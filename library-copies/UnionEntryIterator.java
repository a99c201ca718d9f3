/*
 * Merges two entry iterators into union entries. Each entry from the first iterator takes the
 * larger of its count and the second multiset's count. Entries from the second iterator follow
 * only when the first multiset lacks the element.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.Iterator;

public class UnionEntryIterator extends AbstractIterator
{
    public final MultisetHolder unionMultiset;
    public final Iterator c;
    public final Iterator d;

    public UnionEntryIterator(MultisetHolder pUnionMultiset, Iterator pIterator1, Iterator d)
    {
        unionMultiset = pUnionMultiset;
        c = pIterator1;
        this.d = d;
    }

    public Multiset.Entry computeNext()
    {
        if (c.hasNext())
        {
            Multiset.Entry entry = (Multiset.Entry)c.next();
            Object element = entry.getElement();
            // e.g. element x with count 2 here and 5 in the second multiset yields x with count 5.
            return Multisets.immutableEntry(element, Math.max(entry.getCount(), unionMultiset.second.count(element)));
        }
        while (d.hasNext())
        {
            Multiset.Entry entry2 = (Multiset.Entry)d.next();
            Object element2 = entry2.getElement();
            // Elements also in the first multiset were already emitted with the max count, so they
            // are skipped.
            if (!unionMultiset.first.contains(element2)) {
                return Multisets.immutableEntry(element2, entry2.getCount());
            }
        }
        // Ends iteration once both iterators are drained.
        return (Multiset.Entry)endOfData();
    }
}
