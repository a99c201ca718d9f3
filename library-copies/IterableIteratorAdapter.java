/*
 * Supplies each Iterable's own iterator to the base class, which calls transform on the elements
 * of the wrapped iterator.
 */
package unnamed;

import java.util.Iterator;

public final class IterableIteratorAdapter extends EntryIteratorBase<Iterable<Object>, Iterator<Object>> {
	public IterableIteratorAdapter(Iterator secondIterator) {
		super(secondIterator);
	}

	@Override
	public Iterator<Object> transform(Iterable<Object> input) {
		return input.iterator();
	}
}
