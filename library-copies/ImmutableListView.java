/*
 * Indexed view that reads its elements from an ImmutableList, with size and position passed to
 * IndexedRangeView.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

public class ImmutableListView extends IndexedRangeView {
  public final ImmutableList list;
  
  public ImmutableListView(ImmutableList list, int size, int position) {
    super(size, position);
    this.list = list;
  }
  
  @Override
  public Object get(int index) {
    // The index goes to the list unchanged, with no offset added.
    return this.list.get(index);
  }
}
