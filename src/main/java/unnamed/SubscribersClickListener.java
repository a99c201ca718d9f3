/*
 * Click listener for a channel row that gets the fragment owning the adapter and asks it to show
 * the subscribers of the stored channel, passing false.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.ChannelMyListAdapter;
import com.brideza.enterprise.model.ChannelListItem;

public class SubscribersClickListener implements View.OnClickListener {

    public final ChannelMyListAdapter adapter;
    public final ChannelListItem channel;

    public SubscribersClickListener(ChannelMyListAdapter adapter, ChannelListItem channel) {
        this.adapter = adapter;
        this.channel = channel;
    }

    @Override
    public void onClick(View view) {
        ChannelMyListAdapter.getFragment(adapter).showSubscribersChannel(channel, false);
    }
}
