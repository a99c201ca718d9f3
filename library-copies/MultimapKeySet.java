/*
 * Set view of a LinkedListMultimap's distinct keys. Membership uses containsKey, iteration creates
 * the multimap's inner a, and size comes from the collection LinkedListMultimap.d returns.
 * Removing a key drops all of its values.
 */
package unnamed;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Sets;

import java.util.Iterator;

public class MultimapKeySet extends Sets.d {
    public final LinkedListMultimap multimap;

    public MultimapKeySet(LinkedListMultimap multimap) {
        this.multimap = multimap;
    }

    @Override
    public Iterator iterator() {
        return this.multimap.new a(null);
    }

    @Override
    public int size() {
        return LinkedListMultimap.d(this.multimap).size();
    }

    @Override
    public boolean contains(Object key) {
        return this.multimap.containsKey(key);
    }

    @Override
    public boolean remove(Object o) {
        // True only when removeAll_2 returned at least one value, meaning the key was present.
        return !this.multimap.removeAll_2(o).isEmpty();
    }
}
