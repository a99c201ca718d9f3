/*
 * Entry wrapper for a bidirectional map that forwards reads to the wrapped entry and checks every
 * write. setValue rejects stale entries and values already held by other keys. It then writes
 * through the entry and hands the key, old value and new value to AbstractBiMap.a.
 */
package unnamed;

import com.google.common.base.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.AbstractBiMap;
import com.google.common.collect.ForwardingMapEntry;

import java.util.Map;

public class BiMapEntry extends ForwardingMapEntry {
    public final BiMapEntryIterator bimap;
    public final Map.Entry entry;

    public BiMapEntry(BiMapEntryIterator iterator, Map.Entry entry) {
        this.bimap = iterator;
        this.entry = entry;
    }

    @Override
    public Map.Entry delegate() {
        return this.entry;
    }

    @Override
    public Object setValue(Object newValue) {
        // Throws IllegalStateException once this entry is no longer contained in its map.
        Preconditions.checkState(this.bimap.bimap.contains(this), "entry no longer in map");
        // Re-setting the current value returns early, so the uniqueness check below can't reject
        // the entry's own value.
        if (Objects.equal(newValue, getValue())) {
            return newValue;
        }
        // Values stay unique across keys. For example, setting "b" while another key maps to "b"
        // throws IllegalArgumentException before anything changes.
        Preconditions.checkArgument(!this.bimap.bimap.this$0.containsValue(newValue), "value already present: %s", newValue);
        Object oldValue = this.entry.setValue(newValue);
        Preconditions.checkState(Objects.equal(newValue, this.bimap.bimap.this$0.get(getKey())), "entry no longer in map");
        AbstractBiMap.a(this.bimap.bimap.this$0, getKey(), true, oldValue, newValue);
        return oldValue;
    }
}
