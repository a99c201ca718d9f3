/*
 * Filtered view over a SetMultimap: entries pass through the base class's entry predicate. The
 * overrides only recast the base results as Set, matching the SetMultimap contract of the source.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Predicate;
import com.google.common.collect.SetMultimap;
import com.google.common.collect.Sets;

import java.util.Map;
import java.util.Set;

@GwtCompatible
public final class FilteredSetMultimap<K, V> extends FilteredMultimapBase<K, V> implements SetMultimapView<K, V> {
    public FilteredSetMultimap(SetMultimap<K, V> setMultimap, Predicate<? super Map.Entry<K, V>> predicate) {
        super(setMultimap, predicate);
    }

    @Override
    public SetMultimap<K, V> asSetMultimap() {
        // The constructor passes a SetMultimap as the unfiltered source, which is what makes this
        // cast hold.
        return (SetMultimap) unfiltered;
    }

    @Override
    public Set<Map.Entry<K, V>> filteredEntries() {
        // Sets.filter returns a live view, so changes to the underlying multimap show through and
        // the predicate is checked on each access.
        return Sets.filter(asSetMultimap().entries(), entryPredicate());
    }

    @Override
    public Set<V> get(K key) {
        return (Set) super.get(key);
    }

    @Override
    public Set<V> replaceValues(K key, Iterable<? extends V> iterable) {
        return (Set) super.replaceValues(key, iterable);
    }

    @Override
    public Set<V> removeAll(Object obj) {
        return (Set) super.removeAll(obj);
    }

    @Override
    public Set<Map.Entry<K, V>> entries() {
        return (Set) super.entries();
    }
}
