/*
 * Connects the chat list view to ChatListFragment.openChat, resolving the tapped row through the
 * view's adapter.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.ChatListFragment;
import com.brideza.enterprise.model.ChatCustomerItem;

/**
 * Tap on a chat list row: opens that conversation.
 */
public class ChatListItemClickListener implements AdapterView.OnItemClickListener {
    public final ChatListFragment fragment;

    public ChatListItemClickListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item comes from the adapter, so it matches the row as drawn; the cast requires that
        // adapter to hold ChatCustomerItem objects.
        ChatCustomerItem item = (ChatCustomerItem) parent.getItemAtPosition(position);
        fragment.openChat(item);
    }
}
