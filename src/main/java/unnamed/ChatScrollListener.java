/*
 * Loads older chat messages when the list comes to rest at its top. onScroll caches the latest
 * positions, and each scroll-state change checks them.
 */
package unnamed;

import android.widget.AbsListView;

import com.brideza.enterprise.activity.ChatActivity;

public class ChatScrollListener implements AbsListView.OnScrollListener {
    public final ChatActivity chatActivity;
    public int firstVisibleItem, visibleItemCount, totalItemCount;
    public int scrollState;

    public ChatScrollListener(ChatActivity chatActivity) {
        this.chatActivity = chatActivity;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisible, int visibleCount, int totalCount) {
        firstVisibleItem = firstVisible;
        visibleItemCount = visibleCount;
        totalItemCount = totalCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        scrollState = state;
        loadOlderMessagesIfNeeded();
    }

    public final void loadOlderMessagesIfNeeded() {
        // Loading requires new items since the last load, the first row visible and state 0,
        // AbsListView's idle state. With a last count of 20 and 40 items at the top, the last
        // count becomes 40 and the next page loads; another idle at the top with 40 items loads
        // nothing.
        if (totalItemCount > ChatActivity.getLastItemCount(chatActivity)
                && firstVisibleItem == 0
                && visibleItemCount > 0
                && scrollState == 0) {
            // Recording the count before loading blocks repeat requests until the list grows.
            ChatActivity.setLastItemCount(chatActivity, totalItemCount);
            ChatActivity.incrementPage(chatActivity);
            ChatActivity.loadMessages(chatActivity, ChatActivity.getPage(chatActivity));
        }
    }
}
