/*
 * Reacts to the result of an invite request for a channel dialog. On error it dismisses the
 * loading dialog first and then shows the message in an error dialog over the dialog's activity.
 * On success it advances the chip index before triggering the next add, so the trigger sees the
 * advanced index.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class InviteChannelConnectionListener implements ConnectionListener {
    public final DialogInviteChannel channel;

    public InviteChannelConnectionListener(DialogInviteChannel channel) {
        this.channel = channel;
    }

    @Override
    public void onError(String errorMsg) {
        DialogInviteChannel.getLoadingDialog(channel).dismiss();
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogInviteChannel.getActivity(channel), errorMsg, true);
    }

    @Override
    public void onResult(String result) {
        DialogInviteChannel.nextChipIndex(channel);
        DialogInviteChannel.triggerAddNextUser(channel);
    }
}
