/*
 * An entry set view over the source map whose iterator lazily runs each entry of source.d through
 * the function Maps.a builds from source.e.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class TransformedEntrySet extends Maps.c{
    public TransformedEntrySet(Maps.o oVar) {
        this.source = oVar;
    }

    public Map c() {
        return this.source;
    }

    /**
     * Iterators.transform applies the function only as each entry is fetched.
     */
    public Iterator iterator() {
        return Iterators.transform(this.source.d.entrySet().iterator(), Maps.a(this.source.e));
    }

    public final Maps.o source;
}
