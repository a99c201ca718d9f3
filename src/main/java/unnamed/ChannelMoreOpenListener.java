/*
 * Click handler that opens ChannelActivity on the channel posts fragment. It passes the dialog's
 * channel item, serialized to a JSON string with Gson, under CHANNEL_ITEM. The same activity from
 * the dialog builds the Intent and starts it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.ChannelActivity;
import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.fragment.ChannelPostsFragment;
import com.google.gson.Gson;

public class ChannelMoreOpenListener implements View.OnClickListener {

    public final BottomDialogChannelMore dialog;

    public ChannelMoreOpenListener(BottomDialogChannelMore dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(BottomDialogChannelMore.getActivity(dialog), ChannelActivity.class);
        intent.putExtra("FRAGMENT_CHANNEL", ChannelPostsFragment.TAG);
        // The receiving activity gets a string, not the object, and has to parse it back with
        // Gson.
        String channelString = new Gson().toJson(BottomDialogChannelMore.getChannelItem(dialog));
        intent.putExtra("CHANNEL_ITEM", channelString);
        BottomDialogChannelMore.getActivity(dialog).startActivity(intent);
    }

}
