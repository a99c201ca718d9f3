/*
 * Lazily yields only the source elements that pass the predicate, using Guava's AbstractIterator
 * protocol.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.AbstractIterator;

import java.util.Iterator;

public final class FilteredIterator<E> extends AbstractIterator<E> {
  public final Iterator<? extends E> source;
  public final Predicate<? super E> predicate;

  public FilteredIterator(Iterator<? extends E> source, Predicate<? super E> predicate) {
    this.source = source;
    this.predicate = predicate;
  }

  @Override
  public E computeNext() {
    // The loop skips rejected elements, so one computeNext call can read many source elements; for
    // source 1,2,3 with an even test, it yields 2 and then ends.
    while (source.hasNext()) {
      E element = source.next();
      if (predicate.apply(element)) {
        return element;
      }
    }
    // endOfData marks the sequence finished, so hasNext reports false after this.
    return endOfData();
  }
}
