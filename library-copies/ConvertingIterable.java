/*
 * Iterable that pairs the repackaged Converter of the API client library with a source iterable.
 * Each iterator() call returns a new ConvertedIterator over this pair.
 */
package unnamed;

import com.google.api.client.repackaged.com.google.common.base.Converter;

import java.util.Iterator;

public class ConvertingIterable implements Iterable {

  public final Converter converter;
  public final Iterable source;
  public ConvertingIterable(Converter converter, Iterable iterable) {
    this.converter = converter;
    this.source = iterable;
  }

  @Override
  public Iterator iterator() {
    return new ConvertedIterator(this);
  }
}
