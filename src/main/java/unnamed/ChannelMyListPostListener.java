/*
 * Click handler bound to one channel row. The channel is fixed at construction, so a recycled row
 * needs a new listener to open a different channel.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.ChannelMyListAdapter;
import com.brideza.enterprise.model.ChannelListItem;

/**
 * The post button of a channel row opens that channel's posts.
 */
public class ChannelMyListPostListener implements View.OnClickListener {
    public final ChannelMyListAdapter adapter;
    public final ChannelListItem channel;

    public ChannelMyListPostListener(ChannelMyListAdapter adapter, ChannelListItem channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View v) {
        ChannelMyListAdapter.getFragment(adapter).showChannelPosts(channel);
    }
}
