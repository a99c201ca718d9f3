/*
 * Handles the server reply to removing one channel subscriber. An error shows a dialog; success
 * drops the captured item from the fragment's users list and redraws it.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.brideza.enterprise.model.ChannelUserItem;

/**
 * The subscriber was removed from the channel; its row goes from the list.
 */
public class RemoveContactListener implements ConnectionListener {
    public final ChannelSubsFragment fragment;
    public final ChannelUserItem item;

    public RemoveContactListener(ChannelSubsFragment fragment, ChannelUserItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // Removal is by object, not by index, so the intended entry goes even if the list shifted
        // while the request was pending.
        fragment.users.remove(item);
        fragment.updateUserList();
    }
}
