/*
 * Iterator adapter that turns each element of the backing iterator into an immutable entry pairing
 * the element with the function's result.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Maps;

import java.util.Iterator;
import java.util.Map;

public final class TransformingIterator extends EntryIteratorBase {
    public final Function function;

    public TransformingIterator(Iterator backingIterator, Function function) {
        super(backingIterator);
        this.function = function;
    }

    @Override
    public Map.Entry transform(Object from) {
        // The function runs lazily, once per element; for example, "ab" under a length function
        // becomes the entry ab=2.
        return Maps.immutableEntry(from, function.apply(from));
    }
}
