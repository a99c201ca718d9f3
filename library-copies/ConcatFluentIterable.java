/*
 * Fluent iterable that joins several iterables end to end: each call to iterator passes the stored
 * source through Iterables.a and joins the result with Iterators.concat.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterables;
import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class ConcatFluentIterable extends FluentIterable {

	public final Iterable iterables;

	public ConcatFluentIterable(Iterable iterable) {
		this.iterables = iterable;
	}

	@Override
	public Iterator iterator() {
		return Iterators.concat(Iterables.a(iterables));
	}
}
