/*
 * Wraps an iterator of Map.Entry elements so that each element comes out as a TransformedEntry
 * built from this iterator and the original entry.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public class EntryTransformIterator extends TransformingIterator {
    public final Maps.e.a entryHolder;

    public EntryTransformIterator(Maps.e.a entryHolder, Iterator iterator) {
        super(iterator);
        this.entryHolder = entryHolder;
    }

    @Override
    public Object transform(Object from) {
        // The cast throws ClassCastException if the wrapped iterator yields anything that is not a
        // Map.Entry.
        return transformEntry((Map.Entry) from);
    }

    public Map.Entry transformEntry(Map.Entry from) {
        return new TransformedEntry(this, from);
    }
}
