/*
 * Pages photos into a DialogSelectPhoto as the list scrolls: onScroll only records the latest
 * counts, and each change of scroll state checks whether to load more.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.dialogs.DialogSelectPhoto;

public class SelectPhotoScrollListener implements AbsListView.OnScrollListener {

    public final DialogSelectPhoto dialog;
    public int firstVisibleItem, visibleItemCount, totalItemCount, scrollState;

    public SelectPhotoScrollListener(DialogSelectPhoto dialog) {
        this.dialog = dialog;
    }

    public final void loadMoreIfNeeded() {
        if (totalItemCount > DialogSelectPhoto.getPreviousTotal(dialog)) {

            // Loads only when the list has grown past the last loaded total, the last item is in
            // view and scrolling is idle; for example total 40, first 30 and visible 10 gives 40 -
            // 30 = 10. Storing the total first stops the same count from loading twice.
            if ((totalItemCount - firstVisibleItem) == visibleItemCount && scrollState == SCROLL_STATE_IDLE) {

                DialogSelectPhoto.setPreviousTotal(dialog, totalItemCount);
                DialogSelectPhoto.loadCurrentPage(dialog);
                DialogSelectPhoto.loadPage(dialog, DialogSelectPhoto.getCurrentPage(dialog));
            }
        }
    }


    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItems) {
        this.firstVisibleItem = firstVisibleItem;
        this.visibleItemCount = visibleItemCount;
        this.totalItemCount = totalItems;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.scrollState = scrollState;

        loadMoreIfNeeded();
    }
}
