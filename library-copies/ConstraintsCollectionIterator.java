/*
 * Turns an iterator over map entries into an iterator over their values, each cast to a
 * Collection. hasNext and remove pass straight through to the entry iterator, so a remove acts on
 * the underlying entry.
 */
package unnamed;

import com.google.common.collect.MapConstraints;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public class ConstraintsCollectionIterator implements Iterator {
    public final MapConstraints.b constraint;
    public final Iterator entries;

    public ConstraintsCollectionIterator(MapConstraints.b constraint, Iterator entries) {
        this.constraint = constraint;
        this.entries = entries;
    }

    @Override
    public boolean hasNext() {
        return entries.hasNext();
    }

    @Override
    public Collection next() {
        // Each value must be a Collection; any other value throws ClassCastException here.
        return (Collection) ((Map.Entry) entries.next()).getValue();
    }

    @Override
    public void remove() {
        entries.remove();
    }
}
