/*
 * On click, calls ChannelActivity.getChannelInfo with the adapter's context, the message's
 * ChannelId and the channel_posts string resource.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ChannelActivity;
import com.brideza.enterprise.adapter.ChatAdapter;
import com.brideza.enterprise.model.ChatMessageItem;

public class ChannelPostsClickListener implements View.OnClickListener {

    public final ChatAdapter adapter;
    /**
     * The message is fixed at construction, so each listener acts on its own row's channel.
     */
    public final ChatMessageItem item;
    public ChannelPostsClickListener(ChatAdapter adapter, ChatMessageItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        ChannelActivity.getChannelInfo(ChatAdapter.getContext(adapter), item.ChannelId, R.string.channel_posts);
    }
}
