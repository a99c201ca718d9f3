/*
 * When the group chat invite dialog's button is pressed, prepares the chat list for a group chat
 * and opens a thread for a new group item built from the given name and description.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.fragment.ChatListFragment;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.xmpp.StatusMode;
import com.doodle.android.chips.ChipsView;

import java.util.List;

public class GroupChatInviteListener implements DialogInviteGroupChat.clickListener {
    public final ChatListFragment fragment;

    public GroupChatInviteListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked(String name, String desc, List<ChipsView.Chip> contacts) {
        ChatListFragment.prepareGroupChat(fragment);

        // The item uses the name as its id, the type "g" and the description as its display name,
        // and is marked available and flagged as a group chat before the thread opens.
        ChatCustomerItem chatCustomerItem = new ChatCustomerItem();
        chatCustomerItem.setItem_id(name);
        chatCustomerItem.setItem_type("g");
        chatCustomerItem.setDisplay_name(desc);
        chatCustomerItem.setStatusType(StatusMode.available);
        chatCustomerItem.setGroupChat(true);

        ChatListFragment.openThread(fragment, chatCustomerItem);

    }
}
