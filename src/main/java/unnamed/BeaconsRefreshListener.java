package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.BeaconsListFragment;

/**
 * Pull-to-refresh reloads the user's beacons; the spinner stops when the list is shown again.
 */
public class BeaconsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final BeaconsListFragment fragment;

    public BeaconsRefreshListener(BeaconsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        BeaconsListFragment.reloadBeacons(fragment);
    }
}
