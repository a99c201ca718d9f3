package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * Accepting a channel invitation connects to the channel with status "1" (subscribed), as
 * subscribing does; declining sends "0" (ChannelDeclineConfirmListener).
 */
public class ChannelAcceptListener implements DialogConfirm.clickListener {
    public final ChannelConnectClickListener listener;

    public ChannelAcceptListener(ChannelConnectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void dataEntered(DialogFragment dFrag) {
        BottomDialogChannelMore dialog = listener.bMoreActivity;
        BottomDialogChannelMore.connectChannel(dialog, BottomDialogChannelMore.getChannelItem(dialog), "1");
    }
}
