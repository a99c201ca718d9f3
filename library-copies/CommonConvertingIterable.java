/*
 * Iterable that pairs a Guava Converter with a source iterable. Each iterator() call returns a
 * fresh CommonConvertedIterator built over this pair.
 */
package unnamed;

import com.google.common.base.Converter;

import java.util.Iterator;

public class CommonConvertingIterable implements Iterable {

  public final Converter converter;
  public final Iterable source;
  public CommonConvertingIterable(Converter converter, Iterable iterable) {
    this.converter = converter;
    this.source = iterable;
  }

  @Override
  public Iterator iterator() {
    return new CommonConvertedIterator(this);
  }
}
