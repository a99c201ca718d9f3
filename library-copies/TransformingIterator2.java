/*
 * transform applies the stored Function to its argument, while the wrapped iterator is handed to
 * EntryIteratorBase.
 */
package unnamed;

import com.google.common.base.Function;

import java.util.Iterator;

public final class TransformingIterator2 extends EntryIteratorBase {
    public final Function function;

    public TransformingIterator2(Iterator iterator, Function function) {
        super(iterator);
        this.function = function;
    }

    @Override
    public Object transform(Object obj) {
        return this.function.apply(obj);
    }
}
