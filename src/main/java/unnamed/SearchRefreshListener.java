/*
 * Swipe-to-refresh handler for DiscoverSearchFragment: it reruns loadSearchPage from
 * fragment.firstPage with the text currently in the search view, so the refreshed list keeps the
 * active query.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.DiscoverSearchFragment;

/**
 * Pull-to-refresh reloads the first page for the current query.
 */
public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final DiscoverSearchFragment fragment;

    public SearchRefreshListener(DiscoverSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadSearchPage(false, fragment.firstPage, fragment.searchView.getQuery().toString());
    }
}
