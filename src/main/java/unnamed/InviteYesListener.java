package unnamed;

import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.doodle.android.chips.ChipsView;

import java.util.List;

/**
 * The invited users were added to the channel; the subscriber list is loaded again.
 */
public class InviteYesListener implements DialogInviteChannel.clickListener {
    public final InviteChannelClickListener host;

    public InviteYesListener(InviteChannelClickListener host) {
        this.host = host;
    }

    @Override
    public void buttonClicked(List<ChipsView.Chip> contacts) {
        ChannelSubsFragment fragment = host.fragment;
        fragment.loadUsers(true, 1);
    }
}
