/*
 * Pages the rewards list. onScroll only records the visible window. Each scroll-state change
 * checks whether the last item is in view while the list is idle and the list has grown past the
 * stored offset. If so, it loads the next page.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.activity.RewardsCoins;

public class RewardsScrollListener implements AbsListView.OnScrollListener {

    public final RewardsCoins coins;
    public int visibleItemCount;
    public int firstVisibleItem;
    public int totalItemCount;
    public int scrollState;

    public RewardsScrollListener(RewardsCoins coins) {
        this.coins = coins;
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
        loadMoreIfAtEnd();
    }

    public final void loadMoreIfAtEnd() {
        // After a load starts, the offset equals totalItemCount, so no second load fires until new
        // items arrive.
        if (this.totalItemCount > RewardsCoins.getOffset(coins)) {
            // The end is reached when the visible items cover the last one. For example, 20 items,
            // first 15 and 5 visible gives 20 - 15 == 5.
            if (this.totalItemCount - this.firstVisibleItem == this.visibleItemCount && this.scrollState == SCROLL_STATE_IDLE) {
                // end has been reached
                RewardsCoins.setOffset(coins, this.totalItemCount);

                RewardsCoins.nextPage(coins);
                RewardsCoins.loadCoins(coins);
            }
        }
    }

}
