/*
 * Handles OK on the dialog shown after an invite link is shared, reaching the screen through the
 * owning connection listener's fragment; all dialog arguments are ignored.
 */
package unnamed;

import android.app.Activity;

import com.brideza.enterprise.dialogs.DialogOkSendVBC;

/**
 * OK on "invite link shared": the send screen closes with RESULT_OK.
 */
public class InviteSharedOkListener implements DialogOkSendVBC.clickListener {
    public final InviteShareConnectionListener host;

    public InviteSharedOkListener(InviteShareConnectionListener host) {
        this.host = host;
    }

    @Override
    public void buttonClicked(boolean remindAfterOpenedFlag, String period, int value, String sendMode, String timestamp) {
        Activity activity = host.fragment.getActivity();
        // A fragment detached before OK is tapped has no activity to finish.
        if (activity == null) return;
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
