/*
 * Handles the chatter-contact reply for a ChatActivity. onResult parses the reply with Gson, picks
 * the chat's group id and sets the XMPP address of the current chatter. It then shows a presence
 * status, clears that chat's notification and counter, and fills the active contact list before
 * loading history. Group and one-to-one chats branch at several steps, and a group's address is
 * set twice. Errors only show a dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetChatterContactRes;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.StatusMode;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Presence;

public class ChatContactListener implements ConnectionListener {

    public final ChatActivity activity;

    public ChatContactListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String response) {
        JSONGetChatterContactRes res = new Gson().fromJson(response, JSONGetChatterContactRes.class);
        // equals is called on the field, so the reply must carry IsNotConnAccount; only "1" hides
        // the type layout and shows the connection info instead.
        if (res.msg.IsNotConnAccount.equals("1")) {
            ChatActivity.getTypeLayout(activity).setVisibility(View.GONE);
            ChatActivity.getConInfoLayout(activity).setVisibility(View.VISIBLE);
        }
        ChatActivity.setSelectedContact(activity, res.contact);
        ChatActivity.getChatCustomerItem(activity).setAvatar_image(ChatActivity.getSelectedContact(activity).getAvatar_image());

        // Group chats use the contact's item_id; one-to-one chats prefer lst_chat_contact_id and
        // fall back to item_id when isDataExist rejects it.
        if (activity.isGroupChat)
            ChatActivity.setGroupId(activity, ChatActivity.getSelectedContact(activity).getItem_id());
        else {
            if (Global.isDataExist(ChatActivity.getSelectedContact(activity).getLst_chat_contact_id())) {
                ChatActivity.setGroupId(activity, ChatActivity.getSelectedContact(activity).getLst_chat_contact_id());
            } else {
                ChatActivity.setGroupId(activity, ChatActivity.getSelectedContact(activity).getItem_id());
            }
        }
        // The one-to-one status lookup below uses this plain address; group chats overwrite it
        // with the conference address further down.
        ChatActivity.setCurrentChatter(ChatActivity.getGroupId(activity) + "@" + GetURL.CHAT_URL());

        StatusMode status = ChatActivity.getChatCustomerItem(activity).getStatusType();
        // The XMPP server is queried only when the customer item carries no status; a null from
        // the factories leaves the status views unchanged.
        if (status == null) {
            if (activity.isGroupChat)
                status = StatusMode.createGroupStatusMode(MyService.xmpp.getGroupOccupants(ChatActivity.getGroupId(activity)));
            else
                status = StatusMode.createStatusMode(MyService.xmpp.getUserStatus(ChatActivity.getCurrentChatter()));
        }
        if (status != null) {
            ChatActivity.getStatusText(activity).setText(status.getStringID());
            ChatActivity.getStatusIcon(activity).setImageLevel(status.getStatusLevel());
        }

        try {

            String groupId;

            if (activity.isGroupChat) {
                // Group notifications are keyed by the last nine digits of the group id
                String temp = ChatActivity.getGroupId(activity);
                // The id needs at least nine characters; for example 1234567890123 gives
                // 567890123, and nine digits always fit in an int.
                groupId = temp.substring(temp.length() - 9, temp.length());
            } else {
                groupId = ChatActivity.getGroupId(activity);
            }
            // One-to-one ids are parsed whole, so an id that is not a valid int, for example one
            // that is too long, goes to the catch and cancels notification 0.
            Global.cancelNotification(activity, Integer.parseInt(groupId));
        } catch (NumberFormatException numberFormatException) {
            Global.cancelNotification(activity, 0);
        }
        ChatHelper.setCurrentChatter(ChatActivity.getGroupId(activity));
        ChatHelper.removeChatCounter(activity, ChatActivity.getGroupId(activity));
        if (activity.isGroupChat) {
            ChatActivity.setCurrentChatter(ChatActivity.getGroupId(activity) + "@conference." + GetURL.CHAT_URL());
        } else {
            if (Global.isDataExist(ChatActivity.getChatCustomerItem(activity).getStatusText()))
                ChatActivity.getStatusText(activity).setText(ChatActivity.getChatCustomerItem(activity).getStatusText());

            // Sends a subscribe presence with mode available and priority 24 to the one-to-one
            // address; if the connection is down, the stack trace is printed and loading
            // continues.
            Presence presence = new Presence(Presence.Type.subscribe);
            presence.setMode(Presence.Mode.available);
            presence.setPriority(24);

            presence.setTo(ChatActivity.getCurrentChatter());
            try {
                MyService.xmpp.getXMPPConnection().sendStanza(presence);
            } catch (SmackException.NotConnectedException e) {
                e.printStackTrace();
            }
        }

        // A fresh list each time, so repeated replies do not pile up contacts; only users whose
        // is_active is "1" are kept, so is_active must be non-null.
        ChatActivity.setContacts(activity, new ArrayList<>());
        if (res.users != null) {

            for (ContactsItem contactsItem : res.users) {
                if (contactsItem.getIs_active().equals("1"))
                    ChatActivity.getContacts(activity).add(contactsItem);
            }
        }
        // A member enters the group's room on opening it (its invitation may have come while away).
        if (activity.isGroupChat)
            MyService.xmpp.joinGroupChat(ChatActivity.getGroupId(activity), ChatActivity.getContacts(activity));
        // History loads last, once the group id, addresses and contacts are in place.
        ChatActivity.invokeLoadHistory(activity, ChatActivity.getPageNumber(activity));
    }
}
