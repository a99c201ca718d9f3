/*
 * Confirm-dialog callback that, when the user confirms, has DialogBroadcastMsg send the text
 * captured when this listener was created. The DialogFragment argument is not used.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogBroadcastMsg;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class BroadcastMsgConfirmListener implements DialogConfirm.clickListener{
    public final String text;
    public final DialogBroadcastMsg msg;

    public BroadcastMsgConfirmListener(DialogBroadcastMsg msg, String text) {
        this.msg = msg;
        this.text = text;
    }

    @Override
    public void dataEntered(DialogFragment fragment) {
        DialogBroadcastMsg.triggerSend(msg, this.text);
    }
}
