/*
 * Expands a multiset's entries into single elements, returning each element as many times as its
 * count.
 */
package unnamed;

import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.Multiset;
import com.google.common.collect.UnmodifiableIterator;

import java.util.Iterator;

public class MultisetElementIterator extends UnmodifiableIterator {
    public Object current;
    public int remaining;
    public final ImmutableMultiset multiset;
    public final Iterator entries;

    public MultisetElementIterator(ImmutableMultiset multiset, Iterator entries) {
        super();
        this.multiset=multiset;
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        // More elements remain while the current entry has copies left or another entry follows.
        return ((this.remaining > 0) || (this.entries.hasNext()));
    }

    @Override
    public Object next() {
        // A new entry is read only once the current one is used up, so entries x×2 and y×1 yield
        // x, x, y.
        if (this.remaining <= 0) {
            Multiset.Entry entry = (Multiset.Entry) this.entries.next();
            this.current = entry.getElement();
            this.remaining = entry.getCount();
        }
        this.remaining -= 1;
        return this.current;
    }
}
