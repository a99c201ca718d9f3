/*
 * Click handler for the channel dialog. If the dialog has no channel set, it triggers creation of
 * a channel; otherwise it triggers an edit of the channel it holds.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogNewChannel;

public class NewChannelClickListener implements View.OnClickListener {
    public final DialogNewChannel channel;

    public NewChannelClickListener(DialogNewChannel channel)
    {
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        if (DialogNewChannel.getChannel(channel) == null)
            DialogNewChannel.triggerCreateChannel(channel);
        else
            DialogNewChannel.triggerEditChannel(channel);
    }
}
