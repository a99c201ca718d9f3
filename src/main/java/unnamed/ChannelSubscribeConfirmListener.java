/*
 * Runs the subscribe step once the user confirms in DialogConfirm, reaching the channel-more
 * bottom dialog through the holder it was built with.
 */
package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ChannelSubscribeConfirmListener implements DialogConfirm.clickListener
{
    public final ChannelConnectClickListener holder;

    public ChannelSubscribeConfirmListener(ChannelConnectClickListener holder)
    {
        this.holder = holder;
    }

    /**
     * On confirm, connects the current channel item of the holder's channel-more dialog, passing
     * "1".
     */
    @Override
    public void dataEntered(DialogFragment fragment)
    {
        // The dialog is read when confirm is pressed, not at construction, so it is whatever the
        // holder refers to at that moment.
        BottomDialogChannelMore dialog = holder.bMoreActivity;
        BottomDialogChannelMore.connectChannel(dialog, BottomDialogChannelMore.getChannelItem(dialog), "1");
    }
}
