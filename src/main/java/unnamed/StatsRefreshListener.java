package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.GeneralStatsFragment;

/**
 * Pull-to-refresh reloads the stats of every beacon.
 */
public class StatsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final GeneralStatsFragment fragment;

    public StatsRefreshListener(GeneralStatsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The loading dialog shows the progress of the reload, so the pull spinner stops at once.
        fragment.swipeRefresh.setRefreshing(false);
        fragment.reloadStats();
    }
}
