/*
 * Wraps a map entry whose values are zzfp objects and presents it as an entry of plain Object
 * values, sharing the key with the wrapped entry. getLazyValue returns the raw zzfp, and setValue
 * forwards zzgo values to it.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzfp;
import com.google.android.gms.internal.measurement.zzgo;

import java.util.Map;

public final class LazyFieldEntry<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, zzfp> entry;

    public LazyFieldEntry(Map.Entry<K, zzfp> entry) {
        this.entry = entry;
    }

    public final zzfp getLazyValue() {
        return (zzfp) this.entry.getValue();
    }

    @Override
    public final K getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        zzfp lazyField = (zzfp) this.entry.getValue();
        if (lazyField == null) {
            return null;
        }
        zzfp.zza();
        throw null;
    }

    @Override
    public final Object setValue(Object obj) {
        // Only zzgo values are accepted, and the return value of zza on the stored zzfp is handed
        // back; any other type throws IllegalArgumentException.
        if (obj instanceof zzgo) {
            return ((zzfp) this.entry.getValue()).zza((zzgo) obj);
        }
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}
