/*
 * Entry set view for a bimap's inverse: c() returns the inverse view itself, and iteration is
 * handed to an InverseEntryIterator over this set.
 */
package unnamed;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class InverseEntrySet extends Maps.c {
    public final HashBiMap.Inverse inverse;

    public InverseEntrySet(HashBiMap.Inverse inverse) {
        this.inverse = inverse;
    }

    public Map c() {
        return this.inverse;
    }

    public Iterator iterator() {
        return new InverseEntryIterator(this);
    }
}
