/*
 * Confirm-dialog listener that, on confirmation, takes the bottom dialog held by the
 * ChannelRequestClickListener and calls connectChannel with that dialog's channel item and the
 * string "0".
 */
package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ChannelMoreDialogListener implements DialogConfirm.clickListener {

    public final ChannelRequestClickListener holder;

    public ChannelMoreDialogListener(ChannelRequestClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        BottomDialogChannelMore.connectChannel(holder.dialog, BottomDialogChannelMore.getChannelItem(holder.dialog), "0");
    }
}
