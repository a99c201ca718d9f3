/*
 * Scroll listener for BroadcastFragment's list. onScroll only records the latest positions, and
 * each scroll-state change runs checkLoadMore. checkLoadMore requests the next page once the list
 * is idle with its last item shown. The fragment's last-page value stores the item count at the
 * last request, so one list length triggers at most one load.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.BroadcastFragment;

// Loads the next page when the list has been scrolled to its end
public class BroadcastEndlessScrollListener implements AbsListView.OnScrollListener
{
    public final BroadcastFragment fragment;

    /**
     * Latest values from the two callbacks, read by checkLoadMore.
     */
    public int firstVisibleItem, visibleItemCount, totalItemCount, state;

    public BroadcastEndlessScrollListener(BroadcastFragment fragment)
    {
        this.fragment = fragment;
    }

    public final void checkLoadMore()
    {
        if (totalItemCount > BroadcastFragment.getLastPage(fragment))
        {
            // Example: with 20 items, first visible 12 and 8 visible, 20 - 12 == 8, so the last
            // item is on screen.
            if (totalItemCount - firstVisibleItem == visibleItemCount && this.state == SCROLL_STATE_IDLE)
            {
                // Storing the count first blocks another request until new items arrive.
                BroadcastFragment.setLastPage(fragment, totalItemCount);
                BroadcastFragment.getAndIncrementNextPage(fragment);
                BroadcastFragment.loadPage(fragment, true, BroadcastFragment.getNextPage(fragment));
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView v, int state)
    {
        this.state = state;
        checkLoadMore();
    }
}
