/*
 * Iterator over a Guava transforming list. transform maps each element of the wrapped ListIterator
 * by calling apply on the list's b.
 */
package unnamed;

import com.google.common.collect.Lists;

import java.util.ListIterator;

public class TransformingListIterator extends TransformedIterator {
  public final Lists.TransformingRandomAccessList list;

  public TransformingListIterator(Lists.TransformingRandomAccessList list, ListIterator iterator) {
    super(iterator);
    this.list = list;
  }

  @Override
  public Object transform(Object element) {
    return this.list.b.apply(element);
  }
}
