/*
 * On click, picks an action from the selected channel's is_connect state. State "0" prepares a
 * subscribe confirmation and state "4" an accept-request confirmation. Every other state does
 * nothing. Both confirmations show the channel name and pass the yes action to a listener built
 * around this handler.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.dialogs.DialogConfirm;

public class ChannelConnectClickListener implements View.OnClickListener {
    public final BottomDialogChannelMore bMoreActivity;

    public ChannelConnectClickListener(BottomDialogChannelMore context) {
        this.bMoreActivity = context;
    }

    @Override
    public void onClick(View paramView) {
        // Maps the string state to a small code; unmatched strings keep -1 and pass through the
        // second switch with no effect.
        byte b = -1;
        // A switch on a String throws NullPointerException if is_connect is null.
        switch (BottomDialogChannelMore.getChannelItem(bMoreActivity).getIs_connect()) {
            case "0":
                b = 0;
                break;
            case "1":
                b = 1;
                break;
            case "4":
                b = 2;
                break;
            case "8":
                b = 3;
                break;
        }
        switch (b) {
            case 0:
                DialogConfirm dlg = new DialogConfirm((FragmentActivity) BottomDialogChannelMore.getActivity(bMoreActivity));
                // Channels whose is_private is "1" get the requested-to-subscribe title, the rest
                // the plain subscribe title.
                dlg.setTitleText(BottomDialogChannelMore.getChannelItem(bMoreActivity).getIs_private().equals("1") ? R.string.requested_to_subscribe : R.string.subscribe);
                dlg.setMessageText(BottomDialogChannelMore.getChannelItem(bMoreActivity).getChannel_name());
                dlg.setYesText(R.string.confirm);
                dlg.setYesClickListener(new ChannelSubscribeConfirmListener(this));
                dlg.setNoText(R.string.cancel);
                return;
            // State "1", and state "8" (code 3), leave without any action.
            case 1:
                return;

            case 2:
                DialogConfirm dlg2 = new DialogConfirm((FragmentActivity) BottomDialogChannelMore.getActivity(bMoreActivity));
                dlg2.setTitleText(R.string.msg_confirm_decline_accept_request);
                dlg2.setMessageText(BottomDialogChannelMore.getChannelItem(bMoreActivity).getChannel_name());
                dlg2.setYesText(R.string.accept);
                dlg2.setYesClickListener(new ChannelAcceptListener(this));
                dlg2.setNoText(R.string.cancel);
                return;
        }
    }
}
