package unnamed;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;

/**
 * A subscribe/unsubscribe from the channel sheet changed the item's state in place; the
 * connection's channel list redraws to show it.
 */
public class ChannelMoreItemListener implements BottomDialogChannelMore.clickListener {
    public final ChannelItemClickListener listener;

    public ChannelMoreItemListener(ChannelItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void buttonClicked() {
        listener.fragment.refreshAdapter();
    }
}
