/*
 * Iterator adapter over a backing iterator of map entries. transform casts each element to
 * Map.Entry, and wrapEntry wraps it as a CountedEntry tied to this iterator, giving Multiset
 * entries.
 */
package unnamed;

import com.google.common.collect.Multimaps;
import com.google.common.collect.Multiset;

import java.util.Iterator;
import java.util.Map;

public class MultisetEntryIterator extends EntryIteratorBase {
    public final Multimaps.c owner;

    public MultisetEntryIterator(Multimaps.c owner, Iterator iterator) {
        super(iterator);
        this.owner = owner;
    }

    public Multiset.Entry wrapEntry(Map.Entry backingEntry) {
        return new CountedEntry(this, backingEntry);
    }

    @Override
    public Object transform(Object o) {
        return wrapEntry((Map.Entry) o);
    }
}
