/*
 * Views a single map entry as an entry whose value is a one-element set holding the original
 * value.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;

import java.util.Map;

public class SingletonEntryView extends AbstractMapEntry {
    public final MultimapEntryOwner owner;
    public final Map.Entry entry;

    public SingletonEntryView(MultimapEntryOwner owner, Map.Entry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    @Override
    public Object getKey() {
        return entry.getKey();
    }

    @Override
    public ImmutableSet getValue() {
        // Builds a new ImmutableSet on each call; ImmutableSet.of rejects a null value with
        // NullPointerException.
        return ImmutableSet.of(entry.getValue());
    }
}
