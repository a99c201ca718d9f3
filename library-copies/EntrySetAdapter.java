/*
 * Entry-set view whose c() returns the wrapped map and whose iterator is built by Maps.a from that
 * map's c() result and its e field.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class EntrySetAdapter extends Maps.c {
    public final Maps.b map;

    public EntrySetAdapter(Maps.b map) {
        this.map = map;
    }

    @Override
    public Map c() {
        return this.map;
    }

    @Override
    public Iterator iterator() {
        return Maps.a(this.map.c(), this.map.e);
    }
}
