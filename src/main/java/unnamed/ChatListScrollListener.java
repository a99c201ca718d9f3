package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.fragment.ChatListFragment;

/**
 * Loads further chat-list pages as the user scrolls. onScroll only records the latest
 * visible-window numbers. Each scroll-state change stores the state and runs checkLoadMore. A page
 * loads when the list is idle (state 0), the last row is fully in view and the total count has
 * grown past the count saved at the previous load.
 */
public class ChatListScrollListener implements AbsListView.OnScrollListener {
    public final ChatListFragment fragment;
    public int totalItemCount;
    public int visibleItemCount;
    public int scrollState = 0;
    public int firstVisibleItem = 0;

    public ChatListScrollListener(ChatListFragment chatListFragment) {
        this.fragment = chatListFragment;
    }

    public final void checkLoadMore() {
        // For example, total 20, first 12 and visible 8 with a saved count of 10 gives 20 - 12 ==
        // 8, so it loads and saves 20. Further settles at total 20 don't reload.
        if (this.totalItemCount > ChatListFragment.getLastTotalCount(this.fragment) && this.totalItemCount - this.firstVisibleItem == this.visibleItemCount && this.scrollState == 0) {
            ChatListFragment.setLastTotalCount(this.fragment, this.totalItemCount);
            ChatListFragment.advancePageIndex(this.fragment);
            // Passes the new page index and the current search text.
            this.fragment.getChatCustomer(true, ChatListFragment.getPageIndex(this.fragment), this.fragment.searchChatter.getQuery().toString());
        }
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
        checkLoadMore();
    }
}
