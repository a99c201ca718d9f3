/*
 * Double-click handler for a SwipeLayout in IntrosListAdapter whose body is empty, so double
 * clicks trigger nothing.
 */
package unnamed;

import com.brideza.enterprise.adapter.IntrosListAdapter;
import com.daimajia.swipe.SwipeLayout;

public class DoubleClickAdapterListener implements SwipeLayout.DoubleClickListener {
	public final IntrosListAdapter adapter;

	public DoubleClickAdapterListener(IntrosListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onDoubleClick(SwipeLayout layout, boolean surface) {

	}
}
