/*
 * Bridges a SwipeRefreshLayout pull to the fragment's channel request, reading the page marker and
 * search text from the fragment at pull time.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.ChannelSearchFragment;

/**
 * Pull-to-refresh reloads the first page of channels for the current query.
 */
public class ChannelSearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChannelSearchFragment fragment;

    public ChannelSearchRefreshListener(ChannelSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The query is read fresh, not stored, so the reload matches whatever the search box holds
        // now.
        fragment.requestChannels(false, fragment.firstPage, fragment.searchView.getQuery().toString());
    }
}
