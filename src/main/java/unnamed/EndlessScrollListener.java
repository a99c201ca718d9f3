/*
 * A scroll listener that loads further pages of activities into an ActivityFragment. onScroll only
 * records the latest visible window and item count. The check runs from onScrollStateChanged, so a
 * page is requested only when scrolling changes state while the last row is on screen.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.ActivityFragment;

public class EndlessScrollListener implements AbsListView.OnScrollListener {

    /**
     * Copied from the latest onScroll call; these stay 0 until the first call arrives.
     */
    public int visibleItemCount;
    public int firstVisibleItem;
    public int scrollState;
    public int totalItemCount;

    public final ActivityFragment fragment;

    public EndlessScrollListener(ActivityFragment fragment){
        this.fragment = fragment;
    }

    // Loads the next page once the list end is reached and scrolling has stopped.
    public final void loadMoreIfNeeded() {
        // The fragment's loaded total blocks a second request for the same list size.
        if (totalItemCount>ActivityFragment.getLoadedTotal(this.fragment)){
            final int lastItem = firstVisibleItem + visibleItemCount;
            // Example: with 20 rows, loaded total 0, first visible 14, count 6 and an idle state,
            // 14 plus 6 equals 20, so the loaded total becomes 20 and the next page loads with the
            // current search text. Later stops at 20 rows do nothing.
            if(lastItem == totalItemCount) {
                if(scrollState == SCROLL_STATE_IDLE) {
                    ActivityFragment.setLoadedTotal(this.fragment, totalItemCount);
                    ActivityFragment.incrementPage(this.fragment);
                    ActivityFragment.loadActivities(this.fragment, true, ActivityFragment.getPage(this.fragment),
                            ActivityFragment.getSearchView(this.fragment).getQuery().toString());
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        loadMoreIfNeeded();
    }
}
