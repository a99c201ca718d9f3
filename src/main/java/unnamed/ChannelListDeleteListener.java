package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ChannelListAdapter;
import com.daimajia.swipe.SwipeLayout;

/**
 * Delete on a swiped channel row: the swipe closes and the delete confirmation opens for the
 * row's channel, whose position is the tag of the name view.
 */
public class ChannelListDeleteListener implements View.OnClickListener {
    public final ChannelListAdapter adapter;
    public final SwipeLayout swipeLayout;
    public final TextView tagView;

    public ChannelListDeleteListener(ChannelListAdapter adapter, SwipeLayout swipeLayout, TextView tagView) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.tagView = tagView;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        ChannelListAdapter.getFragment(adapter).showDeleteChannel(Integer.parseInt(tagView.getTag().toString()));
    }
}
