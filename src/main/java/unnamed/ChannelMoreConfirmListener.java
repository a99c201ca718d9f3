/*
 * When the user accepts the DialogConfirm, disconnects the channel. It passes the owning
 * listener's BottomDialogChannelMore and that dialog's own channel item to disconnectChannel.
 */
package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ChannelMoreConfirmListener implements DialogConfirm.clickListener {
    public final ChannelRequestClickListener owner;

    public ChannelMoreConfirmListener(ChannelRequestClickListener channelRequestClickListener) {
        this.owner = channelRequestClickListener;
    }

    public void dataEntered(DialogFragment dialogFragment) {
        BottomDialogChannelMore.disconnectChannel(this.owner.dialog, BottomDialogChannelMore.getChannelItem(this.owner.dialog));
    }
}
