package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.fragment.ChannelSearchFragment;

/**
 * A subscribe/unsubscribe from the channel sheet: the channel list is reloaded from page 1 for
 * the current query, so the subscribed list drops or gains the channel.
 */
public class ChannelMoreOptionListener implements BottomDialogChannelMore.clickListener {
    public final ChannelMoreItemClickListener listener;

    public ChannelMoreOptionListener(ChannelMoreItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void buttonClicked() {
        ChannelSearchFragment fragment = listener.fragment;
        ChannelSearchFragment.fetchChannels(fragment, true, 1,
                ChannelSearchFragment.getSearchView(fragment).getQuery().toString());
    }
}
