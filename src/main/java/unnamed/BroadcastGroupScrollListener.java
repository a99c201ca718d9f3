/*
 * Implements endless scrolling for the tag list of BroadcastGroupTagsFragment. onScroll only
 * records the latest positions. The load check runs on each scroll-state change, using those
 * stored values.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.BroadcastGroupTagsFragment;

public class BroadcastGroupScrollListener implements AbsListView.OnScrollListener {
  public final BroadcastGroupTagsFragment fragment;
  public int firstVisibleItem;
  public int scrollState;
  public int visibleItemCount;
  public int totalItemCount;

  public BroadcastGroupScrollListener(BroadcastGroupTagsFragment fragment) {
    this.fragment = fragment;
  }

  public final void loadMoreIfNeeded() {
    // Loads only when the fragment shows R.string.tags, the total exceeds the count of the last
    // load, the last item is in view (total minus first equals visible), and the state is 0, which
    // is SCROLL_STATE_IDLE. Example: total 40, first 30, visible 10 and lastPage 20 trigger a load
    // and set lastPage to 40. A repeated idle event at 40 then does nothing.
    if (BroadcastGroupTagsFragment.getTagType(this.fragment) == R.string.tags &&
        this.totalItemCount > BroadcastGroupTagsFragment.getLastPage(this.fragment) &&
        ((this.totalItemCount - this.firstVisibleItem) == this.visibleItemCount) &&
        this.scrollState == 0) {
      BroadcastGroupTagsFragment.setLastPage(this.fragment, this.totalItemCount);
      BroadcastGroupTagsFragment.getAndIncrementNextPage(this.fragment);
      BroadcastGroupTagsFragment.loadPage(this.fragment, true, BroadcastGroupTagsFragment.getNextPage(this.fragment));
    }
  }

  @Override
  public void onScroll(AbsListView view,
      int firstVisibleItem,
      int visibleItemCount,
      int totalItemCount) {
    this.firstVisibleItem = firstVisibleItem;
    this.visibleItemCount = visibleItemCount;
    this.totalItemCount = totalItemCount;
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
    this.scrollState = scrollState;
    this.loadMoreIfNeeded();
  }
}
