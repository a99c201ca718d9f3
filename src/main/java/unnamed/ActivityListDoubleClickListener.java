/*
 * Double-click listener for swipe layouts that holds an ActivityListAdapter but does nothing on
 * any double click, on the surface or elsewhere.
 */
package unnamed;

import com.brideza.enterprise.adapter.ActivityListAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ActivityListDoubleClickListener implements SwipeLayout.DoubleClickListener {
    public final ActivityListAdapter adapter;

    public ActivityListDoubleClickListener(ActivityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDoubleClick(SwipeLayout layout, boolean surface) { }
}
