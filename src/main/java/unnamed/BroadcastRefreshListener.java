/*
 * Swipe-to-refresh listener that reloads the broadcast fragment from page 1, passing false as the
 * flag that loadPage takes.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.BroadcastFragment;

public class BroadcastRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final BroadcastFragment fragment;

    public BroadcastRefreshListener(BroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        BroadcastFragment.loadPage(fragment, false, 1);
    }
}
