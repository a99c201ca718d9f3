/*
 * Reacts to the new-channel dialog's confirm by refreshing the channel list and, for a newly
 * created channel, loading that channel.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogNewChannel;
import com.brideza.enterprise.fragment.MyChannelsFragment;
import com.brideza.enterprise.model.ChannelListItem;

public class NewChannelNameListener implements DialogNewChannel.clickListener {

    public final MyChannelsFragment fragment;
    public final ChannelListItem channelItem;

    public NewChannelNameListener(MyChannelsFragment m, ChannelListItem item) {
        fragment = m;
        channelItem = item;
    }

    @Override
    public void buttonClicked(String channelId) {

        MyChannelsFragment.searchChannels(fragment, true, 1);

        // A null channelItem marks a new channel, whose id is fetched here. An edited channel only
        // gets the list refresh above.
        if (channelItem == null) {
            MyChannelsFragment.fetchChannel(fragment, channelId);
        }

    }

}
