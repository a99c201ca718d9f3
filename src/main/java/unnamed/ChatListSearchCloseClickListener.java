package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ChatListFragment;

/**
 * Clear button of the chat search: empties the query; submitting the empty query makes the query
 * listener show the full list again.
 */
public class ChatListSearchCloseClickListener implements View.OnClickListener {
    public final ChatListFragment fragment;

    public ChatListSearchCloseClickListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchChatter.clearFocus();
        fragment.searchChatter.setQuery("", true);
    }
}
