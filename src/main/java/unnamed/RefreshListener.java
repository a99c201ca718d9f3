/*
 * Handles pull-to-refresh for the tags list.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.TagsFragment;

/**
 * Pull-to-refresh reloads page 1 of the tags for the current query.
 */
public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TagsFragment fragment;

    public RefreshListener(TagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The query is read at refresh time, so the current search stays applied; false is passed,
        // as in the QR-dex refresh.
        fragment.requestTags(false, 1, fragment.searchView.getQuery().toString());
    }
}
