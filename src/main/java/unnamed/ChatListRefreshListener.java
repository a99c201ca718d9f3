/*
 * Handles a swipe-to-refresh on the chat list by first dropping focus from the search view, then
 * either clearing an existing query or reloading the chats directly.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ChatListFragment;

public class ChatListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatListFragment fragment;

    public ChatListRefreshListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.searchChatter.clearFocus();
        if(Global.isDataExist(fragment.searchChatter.getQuery().toString())){
            // When query text is present, only the query is reset, with submit set to true.
            // getChatCustomer is called only when there is no query text.
            fragment.searchChatter.setQuery("", true);
        }else{
            fragment.getChatCustomer(false,1,"");
        }
    }
}
