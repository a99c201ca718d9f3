package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetChatRes;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads contacts for the group-chat invite dialog. It parses the JSON result and stores a copy of
 * its contacts, or an empty list when absent, as the dialog's customers. It drops the first
 * customer whose item id is "5320", then builds a fresh ContactAdapter, attaches it to the list
 * view and stops refreshing. Errors also stop refreshing before showing an error dialog.
 */
public class ChatContactsLoadListener implements ConnectionListener {
    public final DialogInviteGroupChat dialog;

    public ChatContactsLoadListener(DialogInviteGroupChat dialogInviteGroupChat) {
        this.dialog = dialogInviteGroupChat;
    }

    @Override
    public void onResult(String result) {
        List contacts = new Gson().fromJson(result, JSONGetChatRes.class).contacts;
        if (contacts != null) {
            // Copying into a new ArrayList gives the dialog its own mutable list, which the remove
            // below relies on.
            DialogInviteGroupChat.setCustomers(this.dialog, new ArrayList(contacts));
        } else {
            DialogInviteGroupChat.setCustomers(this.dialog, new ArrayList());
        }
        int j = 0;
        while (j < DialogInviteGroupChat.getCustomers(this.dialog).size()) {
            // getItem_id() is compared on every customer until a match, so it must be non-null.
            // The break removes only the first match, leaving later duplicates.
            if (DialogInviteGroupChat.getCustomers(this.dialog).get(j).getItem_id().equals("5320")) {
                DialogInviteGroupChat.getCustomers(this.dialog).remove(j);
                break;
            }
            j++;
        }
        DialogInviteGroupChat dialogInviteGroupChat = this.dialog;
        // A new adapter is built on each successful load, so the list shows the filtered
        // customers.
        DialogInviteGroupChat.setAdapter(dialogInviteGroupChat, dialogInviteGroupChat.new ContactAdapter(DialogInviteGroupChat.getActivity(dialogInviteGroupChat), null));
        DialogInviteGroupChat.getListView(this.dialog).setAdapter(DialogInviteGroupChat.getAdapter(this.dialog));
        DialogInviteGroupChat.stopRefreshingFrom(this.dialog);
    }

    @Override
    public void onError(String message) {
        DialogInviteGroupChat.stopRefreshingFrom(this.dialog);
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogInviteGroupChat.getActivity(this.dialog), message, true);
    }
}
