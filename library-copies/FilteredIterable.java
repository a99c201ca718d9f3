/*
 * A lazy view of an Iterable that yields only the elements that are instances of the given class.
 */
package unnamed;

import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;

import java.util.Iterator;

public final class FilteredIterable
  extends FluentIterable
{
  public final Iterable iterable;
  public final Class type;
  
  public FilteredIterable(Iterable iterable, Class type)
  {
    this.iterable = iterable;
    this.type = type;
  }
  
  public final Iterator iterator()
  {
    // Each call filters a new iterator of the source, so the view shows later changes to it.
    return Iterators.filter(this.iterable.iterator(), this.type);
  }
}
