/*
 * A live map entry: getValue and setValue go through to the backing map on every call, so the
 * value is never cached, and setValue returns the map's previous value for the key.
 */
package unnamed;

public class MapEntryView extends AbstractMapEntry {
    public final Object key;
    public final MapEntrySetView entrySet;

    public MapEntryView(MapEntrySetView entrySet, Object key) {
        this.entrySet=entrySet;
        this.key=key;
    }

    @Override
    public Object getKey() {
        return key;
    }

    @Override
    public Object getValue() {
        return entrySet.mapView.map.get(key);
    }

    @Override
    public Object setValue(Object value) {
        return entrySet.mapView.map.put(key, value);
    }
}
