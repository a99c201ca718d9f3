/*
 * Checks the group name typed in a DialogInviteGroupChat and, if there is one, creates the group
 * chat with that name and the dialog's current chips.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogInviteGroupChat;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class GroupChatCreateClickListener implements View.OnClickListener {

    public final DialogInviteGroupChat dialog;

    public GroupChatCreateClickListener(DialogInviteGroupChat dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Trimming first means a name made only of spaces reaches the check as an empty string.
        String groupName = DialogInviteGroupChat.getGroupNameEdit(dialog).getText().toString().trim();
        if (!Global.isDataExist(groupName)) {
            // The dialog's activity must be a FragmentActivity for this cast to work.
            GlobalDialogs.showErrorDialog((FragmentActivity) DialogInviteGroupChat.getActivity(dialog), R.string.enter_group_name, true);
            return;
        }
        DialogInviteGroupChat.createGroupChat(dialog, groupName, DialogInviteGroupChat.getChipsView(dialog).getChips());
    }
}
