/*
 * Server callback for the invite-group-chat dialog: an error shows an error dialog, while a result
 * is parsed from JSON and used either to create a new XMPP group or to invite members to the
 * existing one; then the dialog closes and its yes listener is told.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONAddGroupRes;
import com.brideza.enterprise.xmpp.MyService;
import com.google.gson.Gson;

import java.util.List;

public class GroupChatCallback implements ConnectionListener {
    public final DialogInviteGroupChat dialog;
    public final String subject;
    public final List members;

    public GroupChatCallback(DialogInviteGroupChat dialog, String subject, List members) {
        this.dialog = dialog;
        this.subject = subject;
        this.members = members;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogInviteGroupChat.getActivity(dialog), error, true);
    }

    @Override
    public void onResult(String result) {
        // Gson maps the JSON result onto JSONAddGroupRes; in create mode, room_name becomes the
        // new group's room name.
        JSONAddGroupRes addGroupRes = new Gson().fromJson(result, JSONAddGroupRes.class);
        if (DialogInviteGroupChat.isCreateMode(dialog))
            MyService.xmpp.createGroupChat(addGroupRes.room_name, subject, members);
        else {
            MyService.xmpp.inviteGroupChat(DialogInviteGroupChat.getGroupId(dialog), subject, members);
        }
        dialog.dismiss();
        // The yes listener gets room_name from the response even in invite mode, along with the
        // subject and the dialog's chips.
        if (DialogInviteGroupChat.getYesClickListener(dialog) != null)
            DialogInviteGroupChat.getYesClickListener(dialog).buttonClicked(addGroupRes.room_name, subject, DialogInviteGroupChat.getChipsView(dialog).getChips());
    }
}
