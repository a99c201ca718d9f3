/*
 * Adapts a predicate to test map entries by handing it a new immutable entry whose key is the
 * original value and whose value is the original key.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.Map;

public final class EntryValuePredicate implements Predicate {
    public final Predicate predicate;

    public EntryValuePredicate(Predicate predicate) {
        this.predicate = predicate;
    }

    public boolean apply(Map.Entry entry) {
        return this.predicate.apply(Maps.immutableEntry(entry.getValue(), entry.getKey()));
    }

    @Override
    public boolean apply(Object object) {
        // Any argument is cast to Map.Entry, so passing a non-entry throws ClassCastException.
        return this.apply((Map.Entry) object);
    }
}
