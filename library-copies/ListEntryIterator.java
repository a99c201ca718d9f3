/*
 * Wraps a list iterator of map entries so that iteration yields each entry's value, while set
 * bypasses the entry iterator and hands the element to the held node object.
 */
package unnamed;

import com.google.common.collect.LinkedListMultimap;

import java.util.ListIterator;
import java.util.Map;

/** List iterator over entry values; setting a value writes it through the node iterator. */
public class ListEntryIterator extends TransformedIterator {
  public final LinkedMultimap linkedMultimap;
  public final LinkedListMultimap.d node;

  public ListEntryIterator(LinkedMultimap linkedMultimap, ListIterator entryIterator, LinkedListMultimap.d node) {
    super(entryIterator);
    this.linkedMultimap = linkedMultimap;
    this.node = node;
  }

  @Override
  public Object transform(Object o) {
    return getEntryValue((Map.Entry) o);
  }

  public Object getEntryValue(Map.Entry entry) {
    return entry.getValue();
  }

  @Override
  public void set(Object element) {
    node.a(element);
  }
}
