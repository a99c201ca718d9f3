/*
 * Endless-scroll paging for the QR list. Scroll callbacks only record positions. Each scroll-state
 * change checks whether to fetch the next page of contacts for the current search query.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.QRDexFragment;

public class QRDexScrollListener implements AbsListView.OnScrollListener {

    public final QRDexFragment fragment;
    public int visibleItemCount;
    public int firstVisibleItem;
    public int totalItemCount;
    public int scrollState;

    public QRDexScrollListener(QRDexFragment fragment) {
        this.fragment = fragment;
    }

    public final void loadNextPage() {
        // Loads only when the list has grown past the last loaded total, the last row is visible
        // and scrolling has stopped. With total 20, first 12 and visible 8, 20 - 12 equals 8, so
        // the last row is visible.
        if (totalItemCount > QRDexFragment.getPreviousTotal(fragment) && totalItemCount - firstVisibleItem == visibleItemCount && scrollState == SCROLL_STATE_IDLE) {
            // Recording the total first stops repeated idle events from requesting the same page
            // again until new rows arrive.
            QRDexFragment.setPreviousTotal(fragment, totalItemCount);
            QRDexFragment.incrementPage(fragment);
            QRDexFragment.loadContacts(fragment, true, QRDexFragment.getPage(fragment), QRDexFragment.getSearchView(fragment).getQuery().toString());
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;
        this.loadNextPage();
    }
}
