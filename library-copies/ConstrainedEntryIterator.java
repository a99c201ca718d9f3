/*
 * Wraps an entry iterator so that hasNext and remove go straight to it through delegate(). Each
 * entry from next() is passed with MapConstraints.a.a(constraint) to MapConstraints.b, and that
 * call's result is returned.
 */
package unnamed;

import com.google.common.collect.ForwardingIterator;
import com.google.common.collect.MapConstraints;

import java.util.Iterator;
import java.util.Map;

public class ConstrainedEntryIterator extends ForwardingIterator {
    public final Iterator entries;
    public final MapConstraints.a constraint;

    public ConstrainedEntryIterator(MapConstraints.a constraint, Iterator entries) {
        this.constraint = constraint;
        this.entries = entries;
    }

    @Override
    public Iterator delegate() {
        return this.entries;
    }

    @Override
    public Map.Entry next() {
        return MapConstraints.b((Map.Entry) this.entries.next(), MapConstraints.a.a(this.constraint));
    }
}
