/*
 * Presents a MapBackedMultiset as its entry set view: c returns the multiset itself, iteration
 * uses its entryIterator, and size counts the entries of its backing map.
 */
package unnamed;

import com.google.common.collect.Multiset;
import com.google.common.collect.Multisets;

import java.util.Iterator;

/** The entry set view of a {@link MapBackedMultiset}. */
public class NestedMultisetView extends Multisets.c {

    public final MapBackedMultiset delegate;

    public NestedMultisetView(MapBackedMultiset delegate) {
        this.delegate = delegate;
    }

    @Override
    public Multiset c() {
        return delegate;
    }

    @Override
    public Iterator iterator() {
        return delegate.entryIterator();
    }

    @Override
    public int size() {
        // The size is read from the backing map on every call, so it follows changes made to the
        // multiset.
        return delegate.backingMap().entrySet().size();
    }
}
