package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.ChannelSearchFragment;

/**
 * Loads the next page of channels for the current query when the list is scrolled to its end.
 * currentPage holds the row count at the last load, so one end of the list asks for one page only.
 */
public class ScrollListener implements AbsListView.OnScrollListener {
    public final ChannelSearchFragment fragment;
    public int firstVisibleItem, visibleItemCount, totalItemCount;

    public ScrollListener(ChannelSearchFragment fragment) {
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
            fragment.requestChannels(false, fragment.nextPage, fragment.searchView.getQuery().toString());
        }
    }
}
