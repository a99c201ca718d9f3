/*
 * Interface whose implementations take an opaque map-field object and return its map views, entry
 * metadata, serialized size, merged or immutable form.
 */
package unnamed;

import java.util.Map;

public interface MapFieldSchema3 {

    Map<?, ?> forMapData(Object obj);

    Map<?, ?> forMapDataReadOnly(Object obj);

    MapEntryMetadata<?, ?> forMapMetadata(Object obj);

    int getSerializedSize(int number, Object obj, Object obj2);

    boolean isImmutable(Object obj);

    Object mergeFrom(Object target, Object obj2);

    Object toImmutable(Object obj);

    Object toImmutableMap(Object obj);
}
