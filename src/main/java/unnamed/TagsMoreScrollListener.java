/*
 * Loads further pages into a TagsMoreActivity list: scroll callbacks store the visible range and
 * total, and the check runs only when the scroll state changes.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.activity.TagsMoreActivity;

public class TagsMoreScrollListener implements AbsListView.OnScrollListener {

    public final TagsMoreActivity activity;
    public int firstVisibleItem, visibleItemCount, totalItemCount, scrollState;

    public TagsMoreScrollListener(TagsMoreActivity activity) {
        this.activity = activity;
    }

    public final void loadMoreIfNeeded() {
        if (totalItemCount > TagsMoreActivity.getPreviousTotal(activity)) {

            if ((totalItemCount - firstVisibleItem) == visibleItemCount && scrollState == SCROLL_STATE_IDLE) {

                // The total is stored before loading, so a later check with the same count does
                // nothing. incrementPage runs before the page is read, so loadPage gets the
                // updated value. For example, total 25, first 15 and visible 10 means the bottom
                // has been reached.
                TagsMoreActivity.setPreviousTotal(activity, totalItemCount);
                TagsMoreActivity.incrementPage(activity);
                TagsMoreActivity.loadPage(activity, TagsMoreActivity.getCurrentPage(activity));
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
