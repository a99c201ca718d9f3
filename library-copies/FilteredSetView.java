/*
 * A Guava SetView over a backing set, built from that set, a predicate and a set of excluded
 * elements.
 */
package unnamed;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

public final class FilteredSetView
  extends Sets.SetView
{
  public final Set excluded;
  public final Predicate predicate;
  public final Set set;
  
  public FilteredSetView(Set set, Predicate predicate, Set excluded)
  {
    super(null);
    this.set = set;
    this.predicate = predicate;
    this.excluded = excluded;
  }
  
  public final boolean contains(Object element)
  {
    // contains and isEmpty check the excluded set, while iterator and size check the predicate.
    return (this.set.contains(element)) && (!this.excluded.contains(element));
  }
  
  public final boolean isEmpty()
  {
    return this.excluded.containsAll(this.set);
  }
  
  public final Iterator iterator()
  {
    return Iterators.filter(this.set.iterator(), this.predicate);
  }
  
  public final int size()
  {
    // The size is found by walking the whole filtered iteration, so each call takes time linear in
    // the backing set.
    return Iterators.size(iterator());
  }
}
