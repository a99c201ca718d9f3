/*
 * Subclass of AbstractMapBasedMultimap.b bound to the given multimap. Its a method ignores the key
 * and returns the value unchanged.
 */
package unnamed;

import com.google.common.collect.AbstractMapBasedMultimap;

public class ValueSelectingIterator extends AbstractMapBasedMultimap.b {

    public final AbstractMapBasedMultimap multimap;

    public ValueSelectingIterator(AbstractMapBasedMultimap multimap) {
        // multimap.super() makes the given multimap the enclosing instance of the inner
        // superclass.
        multimap.super();
        this.multimap = multimap;
    }

    @Override
    public Object a(Object key, Object value) {
        return value;
    }
}
