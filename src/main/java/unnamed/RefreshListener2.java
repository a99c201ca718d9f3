package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.ChannelSearchFragment;

/**
 * Pull-to-refresh reloads the first page of channels for the current query.
 */
public class RefreshListener2 implements SwipeRefreshLayout.OnRefreshListener {
    public final ChannelSearchFragment fragment;

    public RefreshListener2(ChannelSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestChannels(false, fragment.firstPage, fragment.searchView.getQuery().toString());
    }
}
