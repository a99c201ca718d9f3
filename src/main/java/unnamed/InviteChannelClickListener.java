/*
 * On click, opens an invite dialog on the fragment's activity for the fragment's channel and user
 * list. InviteChannelClickListener hands itself to InviteYesListener, which is set as the dialog's
 * yes-click listener.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.brideza.enterprise.fragment.ChannelSubsFragment;

public class InviteChannelClickListener
implements View.OnClickListener {
    public final ChannelSubsFragment fragment;

    public InviteChannelClickListener(ChannelSubsFragment channelSubsFragment) {
        this.fragment = channelSubsFragment;
    }

    @Override
    public void onClick(View view) {
        DialogInviteChannel dialogInviteChannel = new DialogInviteChannel(this.fragment.getActivity(), ChannelSubsFragment.getChannel(this.fragment), ChannelSubsFragment.getUsers(this.fragment));
        dialogInviteChannel.setYesClickListener(new InviteYesListener(this));
        // A ColorDrawable of 0 is fully transparent, so the default window background does not
        // show behind the dialog's own layout.
        dialogInviteChannel.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialogInviteChannel.show();
    }
}
