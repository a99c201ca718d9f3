package unnamed;

import com.brideza.enterprise.adapter.ActivityListAdapter;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

/**
 * Only one activity row stays swiped open: opening a row closes the others.
 */
public class ActivitySwipeListener extends SimpleSwipeListener {
    public final ActivityListAdapter adapter;

    public ActivitySwipeListener(ActivityListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        adapter.closeAllExcept(layout);
    }
}
