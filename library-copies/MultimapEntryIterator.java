/*
 * Subclass of the multimap's inner class b whose a() pairs its two arguments into an immutable
 * entry; the multimap is the superclass's enclosing instance and is also kept in a field.
 */
package unnamed;

import com.google.common.collect.AbstractMapBasedMultimap;
import com.google.common.collect.Maps;

import java.util.Map;

public class MultimapEntryIterator extends AbstractMapBasedMultimap.b
{
    public final AbstractMapBasedMultimap multimap;

    public MultimapEntryIterator(AbstractMapBasedMultimap multimap)
    {
        multimap.super();
        this.multimap = multimap;
    }

    public Map.Entry a(Object obj1, Object obj2)
    {
        return Maps.immutableEntry(obj1, obj2);
    }
}
