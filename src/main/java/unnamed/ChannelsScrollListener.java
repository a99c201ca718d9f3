/*
 * Loads the next page of channels when the list comes to rest with its last row visible. onScroll
 * only caches positions, and the check runs on scroll-state changes. The fragment's loaded count
 * stops a second request for the same list length.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.MyChannelsFragment;

public class ChannelsScrollListener implements AbsListView.OnScrollListener
{
    public final MyChannelsFragment fragment;
    public int firstVisibleItem;
    public int scrollState;
    public int totalItemCount;
    public int visibleItemCount;

    public ChannelsScrollListener(MyChannelsFragment context)
    {
        fragment = context;
    }

    public final void checkLoadMore()
    {
        // The loaded count holds the item total seen at the last request, so nothing fires until
        // the list has grown.
        if (totalItemCount > MyChannelsFragment.getLoadedPage(fragment))
        {
            int nTotalListItems = totalItemCount;
            int nCurrentListEnd = firstVisibleItem;
            int nDiffList = nTotalListItems - nCurrentListEnd;

            // e.g. 20 items, first visible 14, 6 visible: 20 - 14 equals 6, so the last row is on
            // screen; state 0 is SCROLL_STATE_IDLE.
            if (nDiffList == visibleItemCount && scrollState == 0)
            {
                // Recorded before the request, so another idle event before the reply does not
                // request again.
                MyChannelsFragment.setLoadedPage(fragment, totalItemCount);
                MyChannelsFragment.incrementNextPage(fragment);
                MyChannelsFragment.searchChannels(fragment, true, MyChannelsFragment.getNextPage(fragment));
            }
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        this.scrollState = scrollState;
        checkLoadMore();
    }
}
