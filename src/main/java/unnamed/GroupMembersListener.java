package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.dialogs.DialogGroupMembers;
import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

/**
 * A tapped group member opens a one-to-one chat with that member.
 */
public class GroupMembersListener implements DialogGroupMembers.ClickListener {
    public final ChatActivity activity;

    public GroupMembersListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(ContactsItem user) {
        // The member list also holds the user's own row; there is no chat with oneself.
        if (user.getItem_id().equals(activity.accountId)) return;

        ChatCustomerItem chatter = new ChatCustomerItem();
        chatter.item_id = user.getItem_id();
        chatter.item_type = user.getItem_type();
        chatter.display_name = user.getDisplay_name();
        chatter.avatar_image = user.getAvatar_image();
        chatter.groupChat = false;

        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("CHATTER_INFO", new Gson().toJson(chatter));
        activity.startActivity(intent);
    }
}
