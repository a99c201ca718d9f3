/*
 * Loads the next page of channel posts when the list comes to rest at its bottom. onScroll only
 * records the latest window positions, and onScrollStateChanged checks them, so loading starts
 * only after a state change.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.ChannelPostsFragment;

/**
 * Scroll listener for ChannelPostsFragment.
 */
public class ChannelPostsScrollListener implements AbsListView.OnScrollListener {

    public final ChannelPostsFragment fragment;

    public int firstVisible;

    public int totalCount;

    public int scrollState;

    public int visibleCount;

    public ChannelPostsScrollListener(ChannelPostsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.firstVisible = firstVisibleItem;
        this.visibleCount = visibleItemCount;
        this.totalCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;

        loadMoreIfNeeded();

    }

    public final void loadMoreIfNeeded() {
        // Loads only when there are more rows than the last recorded count, the last row is
        // visible and the state is 0 (idle). For example, 20 rows with first visible 15 and 5
        // visible gives 20 - 15 == 5. Storing totalCount first blocks repeat loads until the row
        // count grows.
        if (totalCount > ChannelPostsFragment.getLoadedPage(fragment) && totalCount - firstVisible == visibleCount && scrollState == 0) {
            ChannelPostsFragment.setLoadedPage(fragment, totalCount);
            ChannelPostsFragment.nextPage(fragment);
            ChannelPostsFragment.loadPosts(fragment, ChannelPostsFragment.getCurrentPage(fragment));
        }
    }
}
