/*
 * Swipe-to-refresh listener that reloads the activity list from page 1 and keeps the search view's
 * current query text as the filter.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.ActivityFragment;

public class ActivityRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final ActivityFragment fragment;

    public ActivityRefreshListener(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        ActivityFragment.loadActivities(fragment, false, 1, ActivityFragment.getSearchView(fragment).getQuery().toString());
    }
}
