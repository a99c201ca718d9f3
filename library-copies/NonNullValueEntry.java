/*
 * Wraps a map entry so that reads pass straight through, while setValue refuses null before it
 * writes to the wrapped entry.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.ForwardingMapEntry;

import java.util.Map;

public class NonNullValueEntry<K, V> extends ForwardingMapEntry<K, V> {

        public final NonNullValueMap owner;
        public final Map.Entry<K, V> entry;

        public NonNullValueEntry(NonNullValueMap owner, Map.Entry<K, V> entry) {
            this.owner = owner;
            this.entry = entry;
        }

        @Override public Map.Entry<K, V> delegate() {
            return entry;
        }

        @Override public boolean equals(Object object) {
            // standardEquals compares key and value against any Map.Entry, so a wrapper can equal
            // a plain entry that holds the same pair.
            return standardEquals(object);
        }

        @Override public V setValue(V newValue) {
            // The null check runs first, so a null value throws NullPointerException and leaves
            // the entry unchanged.
            Preconditions.checkNotNull(newValue);
            return super.setValue(newValue);
        }
    }
