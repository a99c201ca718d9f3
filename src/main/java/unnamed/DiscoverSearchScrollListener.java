package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.DiscoverSearchFragment;

/**
 * Reaching the end of the results loads the next page for the current query; currentPage holds
 * the item count at the last request, so the same end does not ask twice.
 */
public class DiscoverSearchScrollListener implements AbsListView.OnScrollListener {
    public final DiscoverSearchFragment fragment;
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    public DiscoverSearchScrollListener(DiscoverSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && totalItemCount > fragment.currentPage
                && totalItemCount - firstVisibleItem == visibleItemCount) {
            fragment.currentPage = totalItemCount;
            fragment.nextPage++;
            fragment.loadSearchPage(false, fragment.nextPage, fragment.searchView.getQuery().toString());
        }
    }
}
