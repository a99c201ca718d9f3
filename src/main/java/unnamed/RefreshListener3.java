package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.MainListFragment;

public class RefreshListener3 implements SwipeRefreshLayout.OnRefreshListener {
    public final MainListFragment fragment;

    public RefreshListener3(MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The spinner stops right away. The reload is done by the no-data layout's click handler.
        MainListFragment.stopRefreshing(fragment);
        MainListFragment.getNoDataLayout(fragment).performClick();
    }
}
