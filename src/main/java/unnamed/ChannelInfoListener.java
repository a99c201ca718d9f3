/*
 * Turns a channel-info reply into a ChannelActivity launch. The reply is parsed once and its
 * channel is serialized back to JSON. The direction chosen at construction then decides which
 * fragment tag and extras the intent carries. The context both builds and starts the intent, and
 * onError casts it to FragmentActivity, which throws if it is any other kind of context.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChannelActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ChannelPostsFragment;
import com.brideza.enterprise.fragment.ChannelSubsFragment;
import com.brideza.enterprise.fragment.ContactsChannelFragment;
import com.brideza.enterprise.json.JSONChannelInfoRes;
import com.google.gson.Gson;

/**
 * Opens the fetched channel on the screen that direction names: a connection's channel
 * (R.string._connection_channel, given the whole reply), my own channel's subscribers
 * (R.string.my_channels) or the channel posts (R.string.channel_posts).
 */
public class ChannelInfoListener implements ConnectionListener {
    /**
     * A string resource id used only as a selector; its text is never read.
     */
    public final int direction;
    public final Context context;

    public ChannelInfoListener(int direction, Context context) {
        this.direction = direction;
        this.context = context;
    }

    @Override
    public void onResult(String result) {
        JSONChannelInfoRes res = new Gson().fromJson(result, JSONChannelInfoRes.class);
        String channelJson = new Gson().toJson(res.channel);
        Intent intent = new Intent(context, ChannelActivity.class);
        if (direction == R.string._connection_channel) {
            intent.putExtra("FRAGMENT_CHANNEL", ContactsChannelFragment.TAG);
            // This screen receives the raw reply string, not the re-serialized channel JSON.
            intent.putExtra("CHANNEL_INFO_RES", result);
        } else if (direction == R.string.my_channels) {
            intent.putExtra("FRAGMENT_CHANNEL", ChannelSubsFragment.TAG);
            intent.putExtra("CHANNEL_ITEM", channelJson);
            intent.putExtra("IS_NEW_CHANNEL", false);
        } else if (direction == R.string.channel_posts) {
            intent.putExtra("FRAGMENT_CHANNEL", ChannelPostsFragment.TAG);
            intent.putExtra("CHANNEL_ITEM", channelJson);
        } else {
            // Any other direction starts nothing.
            return;
        }
        context.startActivity(intent);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) context, error, true);
    }
}
