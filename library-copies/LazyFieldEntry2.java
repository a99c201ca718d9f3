/*
 * Wraps a map entry whose values are zzbl so that callers see an entry of plain Objects. The key
 * passes straight through, getLazyValue exposes the zzbl, and setValue hands zzck values to that
 * zzbl's zzj and returns its result.
 */
package unnamed;

import com.google.android.gms.internal.places.zzbl;
import com.google.android.gms.internal.places.zzck;

import java.util.Map;

public final class LazyFieldEntry2<K> implements Map.Entry<K, Object> {
    public Map.Entry<K, zzbl> entry;

    public LazyFieldEntry2(Map.Entry<K, zzbl> entry) {
        this.entry = entry;
    }

    public final zzbl getLazyValue() {
        return (zzbl) this.entry.getValue();
    }

    public final Object getValue() {
        if ((zzbl) this.entry.getValue() != null) {
            zzbl.zzbv();
            throw null;
        }
        return null;
    }

    public final K getKey() {
        return this.entry.getKey();
    }

    public final Object setValue(Object obj) {
        if (obj instanceof zzck) {
            return ((zzbl) this.entry.getValue()).zzj((zzck) obj);
        }
        // Any value that is not a zzck, null included, is rejected.
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}
