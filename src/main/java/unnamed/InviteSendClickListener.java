/*
 * Starts sending channel invites: with no chips selected it shows a select-a-user error; otherwise
 * it resets the chip index to 0, shows a new loading dialog and triggers adding the next user.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class InviteSendClickListener implements View.OnClickListener {
    public final DialogInviteChannel dialog;

    public InviteSendClickListener(DialogInviteChannel dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (DialogInviteChannel.getChipsView(dialog).getChips().size() == 0) {
            GlobalDialogs.showErrorDialog((FragmentActivity) DialogInviteChannel.getActivity(dialog),
                    R.string.select_an_user, true);
        } else {
            DialogInviteChannel.setChipIndex(dialog, 0);
            // A new loading dialog is created and stored on every send, replacing any earlier one.
            DialogInviteChannel.setLoadingDialog(dialog, new DialogLoading(DialogInviteChannel.getActivity(dialog)));
            DialogInviteChannel.getLoadingDialog(dialog).show();
            DialogInviteChannel.triggerAddNextUser(dialog);
        }
    }
}
