/*
 * Confirm handler that shares a VBC code with a contact, taking the activity and contact from the
 * owning connection listener.
 */
package unnamed;

import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class SendVbcShareContactClickListener implements DialogConfirm.clickListener {
    public final SendVbcConnectionListener target;
    public final String vbcCode;

    public SendVbcShareContactClickListener(SendVbcConnectionListener target, String vbcCode) {
        this.target = target;
        this.vbcCode = vbcCode;
    }

    @Override
    public void dataEntered(DialogFragment fragment) {
        // The activity and contact are read from target when the button is clicked, not when this
        // listener is built.
        SendVBCActivity.shareToContact(target.activity, target.contact, vbcCode);
    }
}
