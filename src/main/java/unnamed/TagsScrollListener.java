/*
 * Pages in more tags as the tag list scrolls. onScroll records the latest scroll position, and
 * each scroll-state change runs the end-of-list check against that position and the fragment's
 * lastPage count.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.TagsFragment;

public class TagsScrollListener implements AbsListView.OnScrollListener {

    public final TagsFragment fragment;

    /**
     * Copied from the most recent onScroll call; scrollState comes from onScrollStateChanged.
     */
    public int firstVisibleItem;
    public int visibleItemCount;
    public int scrollState;
    public int totalItemCount;

    public TagsScrollListener(TagsFragment tagsFragment) {
        fragment = tagsFragment;
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {

        firstVisibleItem = first;
        visibleItemCount = visible;
        totalItemCount = total;

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {

        scrollState = state;

        loadMoreIfAtEnd();

    }

    /**
     * Requests the next page when the list is idle and its last item is visible, for the current
     * search query.
     */
    public final void loadMoreIfAtEnd() {

        // lastPage holds the item count at the last request, so no new request is sent until more
        // items have arrived.
        if (totalItemCount > TagsFragment.getLastPage(fragment))
        {
            // For example, first=15, visible=5, total=20 gives 20-15=5, so the last item is on
            // screen. The list must also be idle.
            if ((totalItemCount - firstVisibleItem) == visibleItemCount && scrollState == SCROLL_STATE_IDLE) {
                // Recording total here blocks repeat requests until the list grows past 20.
                TagsFragment.setLastPage(fragment, totalItemCount);
                TagsFragment.takeNextPage(fragment);
                TagsFragment.requestTagsOf(fragment, true, TagsFragment.getNextPage(fragment), TagsFragment.getSearchView(fragment).getQuery().toString());
            }
        }

    }

}
