/*
 * Swipe-to-refresh listener that hides the spinner at once and then clicks the fragment's no-data
 * layout, so that layout's click handler handles the refresh.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.MainListFragment;

public class MainListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final MainListFragment fragment;

    public MainListRefreshListener(MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        MainListFragment.stopRefreshing(fragment);
        MainListFragment.getNoDataLayout(fragment).performClick();
    }
}
