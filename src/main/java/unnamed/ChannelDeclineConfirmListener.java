/*
 * Runs when the user confirms a DialogConfirm. It reaches the bottom sheet through the
 * ChannelRequestClickListener it was built with.
 */
package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * On confirm, connects the dialog's current channel item, passing "0" as the third argument.
 */
public class ChannelDeclineConfirmListener implements DialogConfirm.clickListener {
    public final ChannelRequestClickListener listener;

    public ChannelDeclineConfirmListener(ChannelRequestClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dataEntered(DialogFragment fragment) {
        // The channel item is read at confirm time, not at construction, so it follows whatever
        // item the sheet currently holds.
        BottomDialogChannelMore.connectChannel(this.listener.dialog, BottomDialogChannelMore.getChannelItem(this.listener.dialog), "0");
    }
}
