/*
 * Forwards every navigation call to one ListIterator taken from zzia.a(source) at startIndex,
 * while remove, set and add throw UnsupportedOperationException. The wrapped iterator is created
 * once in the constructor and moves only through next and previous.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzia;

import java.util.ListIterator;

/**
 * Read-only list iterator over the strings of a {@link zzia} list.
 */
public final class StringListIteratorWrapper implements ListIterator<String> {

  public final zzia source;
  public final int startIndex;
  /**
   * Created once in the constructor; every navigation and index method below reads its position
   * from it.
   */
  public ListIterator<String> iterator;

  public StringListIteratorWrapper(zzia source, int startIndex) {
    this.source = source;
    this.startIndex = startIndex;
    // The first next() returns the element at startIndex, so nextIndex() starts equal to
    // startIndex, for example 2 when built with 2.
    iterator = zzia.a(this.source).listIterator(startIndex);
  }

  @Override
  public final boolean hasNext() {
    return iterator.hasNext();
  }

  @Override
  public final String next() {
    return iterator.next();
  }

  @Override
  public final boolean hasPrevious() {
    return iterator.hasPrevious();
  }

  @Override
  public final String previous() {
    return iterator.previous();
  }

  @Override
  public final int nextIndex() {
    return iterator.nextIndex();
  }

  @Override
  public final int previousIndex() {
    return iterator.previousIndex();
  }

  /**
   * All three mutating methods throw, so the source list cannot be changed through this iterator.
   */
  @Override
  public final void remove() {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void set(String o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final void add(String o) {
    throw new UnsupportedOperationException();
  }

}
