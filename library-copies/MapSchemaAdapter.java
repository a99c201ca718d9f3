/*
 * Adapts zzce map objects to the MapFieldSchema3 interface. The map data is the zzce itself cast
 * to Map, immutability is the negation of isMutable, and merging folds one map into another, first
 * replacing a non-mutable target with its zzce() result.
 */
package unnamed;

import com.google.android.gms.internal.places.zzce;

import java.util.Iterator;
import java.util.Map;

public final class MapSchemaAdapter implements MapFieldSchema3 {

    @Override
    public final Map<?, ?> forMapData(Object obj) {
        // Returns the argument itself, cast to Map, with no wrapper or copy.
        return (zzce) obj;
    }

    @Override
    public final Map<?, ?> forMapDataReadOnly(Object obj) {
        return (zzce) obj;
    }

    @Override
    public final MapEntryMetadata<?, ?> forMapMetadata(Object obj) {
        throw new NoSuchMethodError();
    }

    @Override
    public final int getSerializedSize(int i, Object obj, Object obj2) {
        zzce map = (zzce) obj;
        if (map.isEmpty()) {
            return 0;
        }
        Iterator it = map.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }

    @Override
    public final boolean isImmutable(Object obj) {
        return !((zzce) obj).isMutable();
    }

    @Override
    public final Object mergeFrom(Object obj, Object obj2) {
        zzce map = (zzce) obj;
        zzce other = (zzce) obj2;
        // An empty source returns the target unchanged, even when that target is not mutable.
        if (other.isEmpty()) {
            return map;
        }
        // The merge may land in a different object from obj, so callers must use the returned
        // value rather than the map they passed in.
        if (!map.isMutable()) {
            map = map.zzce();
        }
        map.zzb(other);
        return map;
    }

    @Override
    public final Object toImmutable(Object obj) {
        ((zzce) obj).zzab();
        return obj;
    }

    @Override
    public final Object toImmutableMap(Object obj) {
        return zzce.zzcd().zzce();
    }
}
