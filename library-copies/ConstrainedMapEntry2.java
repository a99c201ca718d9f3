/*
 * Map entry wrapper whose calls all go to the wrapped entry, except getValue. That method wraps
 * the entry's value collection through CollectionFilters.constrainedCollection, using a validator
 * built from this entry.
 */
package unnamed;

import com.google.common.collect.ForwardingMapEntry;
import com.google.common.collect.MapConstraint;

import java.util.Collection;
import java.util.Map;

public final class ConstrainedMapEntry2 extends ForwardingMapEntry {
    public final Map.Entry entry;
    public final MapConstraint constraint;

    public ConstrainedMapEntry2(Map.Entry entry, MapConstraint constraint) {
        this.entry = entry;
        this.constraint = constraint;
    }

    @Override
    public Map.Entry delegate() {
        return this.entry;
    }

    @Override
    public Collection getValue() {
        // Each call builds a new wrapper. The value is cast to Collection, so a value of any other
        // type throws ClassCastException.
        return CollectionFilters.constrainedCollection((Collection) this.entry.getValue(), new KeyValueValidatorFunction(this));
    }
}
