/*
 * Wraps a map entry so that each value written through it is first checked against a map
 * constraint, while every other entry operation goes straight to the wrapped entry through
 * delegate().
 */
package unnamed;

import com.google.common.collect.ForwardingMapEntry;
import com.google.common.collect.MapConstraint;

import java.util.Map;

public final class ConstrainedMapEntry extends ForwardingMapEntry {
    public final Map.Entry entry;
    public final MapConstraint constraint;

    public ConstrainedMapEntry(Map.Entry entry, MapConstraint mapConstraint) {
        this.entry = entry;
        this.constraint = mapConstraint;
    }

    @Override
    public Map.Entry delegate() {
        return this.entry;
    }

    @Override
    public Object setValue(Object obj) {
        // The check runs before the write and uses the current key, so a value the constraint
        // rejects never reaches the wrapped entry, which keeps its old value.
        this.constraint.checkKeyValue(getKey(), obj);
        return this.entry.setValue(obj);
    }
}
