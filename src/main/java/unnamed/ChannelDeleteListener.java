/*
 * Confirmation callback that, when dataEntered fires, removes the channel at the captured position
 * by passing its channel id to the fragment.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.MyChannelsFragment;
import com.rey.material.app.DialogFragment;

public class ChannelDeleteListener implements DialogConfirm.clickListener {
    public final int position;
    public final MyChannelsFragment fragment;
    public ChannelDeleteListener(MyChannelsFragment myChannelsFragment, int pos) {
        fragment = myChannelsFragment;
        position = pos;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        // The list is read at confirmation time, so position must still index the intended channel
        // then.
        MyChannelsFragment.removeChannel(fragment,MyChannelsFragment.getChannels(fragment).get(position).getChannel_id());
    }
}
