/*
 * Swipe-row action that closes the row's SwipeLayout and opens the subscribers view for the
 * channel item whose list index is stored as the TextView's tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ChannelListAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ChannelSubscribersClickListener implements View.OnClickListener {
    public final TextView textView;
    public final ChannelListAdapter channelListAdapter;
    public final SwipeLayout swipeLayout;

    public ChannelSubscribersClickListener(ChannelListAdapter channelListAdapter, SwipeLayout swipeLayout, TextView textView) {
        this.channelListAdapter = channelListAdapter;
        this.swipeLayout = swipeLayout;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {

        swipeLayout.close();
        // The tag must be non-null and parse as an int index: tag "3" selects the fourth item, and
        // any other text makes parseInt throw.
        String obj = textView.getTag().toString();
        ChannelListAdapter.getFragment(channelListAdapter).showSubscribersChannel(ChannelListAdapter.getItems(channelListAdapter).get(Integer.parseInt(obj)), false);
    }
}
