/*
 * Close button handler for the group-chat invite dialog; a click only dismisses the dialog it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogInviteGroupChat;

public class InviteGroupChatCloseListener implements View.OnClickListener {
    public final DialogInviteGroupChat dialog;

    public InviteGroupChatCloseListener(DialogInviteGroupChat dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
