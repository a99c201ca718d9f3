/*
 * Handles the reply to fetching a single channel from My Channels. The reply is parsed into
 * JSONChannelInfoRes, and its channel is handed to the fragment's subscribers screen. A failure
 * shows an error dialog on the fragment's activity.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MyChannelsFragment;
import com.brideza.enterprise.json.JSONChannelInfoRes;
import com.google.gson.Gson;

/**
 * The channel just created: its subscribers screen opens (as a new channel) so members can be
 * invited.
 */
public class ChannelGetListener implements ConnectionListener {
    public final MyChannelsFragment fragment;

    public ChannelGetListener(MyChannelsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONChannelInfoRes res = new Gson().fromJson(result, JSONChannelInfoRes.class);
        // Passing true marks the channel as new for showSubscribersChannel.
        fragment.showSubscribersChannel(res.channel, true);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
