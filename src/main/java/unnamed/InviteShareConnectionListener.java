/*
 * Handles the reply to sending an invite link. Errors are shown in an error dialog; success opens
 * a confirmation dialog naming the contact and the channel used.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogOkSendVBC;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.RewardsSendLinkFragment;

public class InviteShareConnectionListener implements ConnectionListener {
    public final RewardsSendLinkFragment fragment;

    public InviteShareConnectionListener(RewardsSendLinkFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String response) {
        // The message wraps the contact's display name in HTML bold tags.
        String theMessage = "You have successfully shared your invite link with <b>" + RewardsSendLinkFragment.getContact(fragment).getDisplay_name() + "</b>";
        // Defaults to Email and switches to Text Message only when the fragment reports
        // isSendText.
        String sharedBy = "Email";

        if (RewardsSendLinkFragment.isSendText(fragment)) {
            sharedBy = "Text Message";
        }

        DialogOkSendVBC dialogOkSendVBC = new DialogOkSendVBC(fragment.getActivity(), theMessage, "Shared by: " + sharedBy, false);
        // Tapping OK is handled by InviteSharedOkListener, which is given this listener.
        dialogOkSendVBC.setYesClickListener(new InviteSharedOkListener(this));
        // Color 0 is fully transparent, so only the dialog's own layout is drawn, without a window
        // background behind it.
        dialogOkSendVBC.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogOkSendVBC.show();
    }
}
