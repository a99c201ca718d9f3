package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.RewardsFragment;

/**
 * Loads the next page of the level list when its end is reached. The fragment's visibleCount
 * holds the list size at the last request (reset to 0 by a first page), so each list size asks
 * for at most one page.
 */
public class RewardsLevelScrollListener implements AbsListView.OnScrollListener {

    public final RewardsFragment fragment;
    public int visibleItemCount;
    public int firstVisibleItem;
    public int totalItemCount;
    public int scrollState;

    public RewardsLevelScrollListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only caches positions; whether to load is decided when the scroll state changes.
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        loadMoreIfAtEnd();
    }

    public final void loadMoreIfAtEnd() {
        if (this.totalItemCount > RewardsFragment.getVisibleCount(fragment)) {
            if (this.totalItemCount - this.firstVisibleItem == this.visibleItemCount && this.scrollState == SCROLL_STATE_IDLE) {
                RewardsFragment.setVisibleCount(fragment, this.totalItemCount);
                fragment.loadMoreData();
            }
        }
    }
}
