/*
 * Multiset entry view over one map entry of an owner's multiset. getElement returns the map key.
 * getCount reads the Count held by the entry.
 */
package unnamed;

import com.google.common.collect.AbstractMapBasedMultiset;
import com.google.common.collect.Count;
import com.google.common.collect.Multisets;

import java.util.Map;

public class MultisetEntry extends Multisets.a {
    public final Map.Entry entry;
    public final MultisetOwner owner;

    public MultisetEntry(MultisetOwner owner, Map.Entry entry)
    {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public int getCount() {
        Count count2 = (Count) entry.getValue();
        // Fall back to the backing map when this entry's count is missing or zero.
        if (count2 == null || count2.a() == 0) {
            Count count = (Count) (AbstractMapBasedMultiset.a(owner.multiset).get(getElement()));
            if (count != null) {
                return count.a();
            }
        }
        return count2 == null ? 0 : count2.a();
    }

    @Override
    public Object getElement()
    {
        return entry.getKey();
    }
}
