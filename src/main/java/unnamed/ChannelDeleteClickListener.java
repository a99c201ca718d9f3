/*
 * Closes a row's swipe layout and asks the adapter's fragment to open showEditChannel for the
 * number stored as the tag of tagView.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ChannelListAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ChannelDeleteClickListener implements View.OnClickListener {
    public final SwipeLayout swipeLayout;
    public final TextView tagView;
    public final ChannelListAdapter adapter;


    public ChannelDeleteClickListener(ChannelListAdapter channelListAdapter, SwipeLayout swipeLayout, TextView tagView) {
        this.adapter = channelListAdapter;
        this.swipeLayout = swipeLayout;
        this.tagView = tagView;

    }

    @Override
    public void onClick(View view) {
        swipeLayout.close();

        // The tag must be set and hold a decimal integer: a missing tag throws
        // NullPointerException and other text NumberFormatException, while a tag of "12" passes
        // 12.
        String tag = tagView.getTag().toString();
        ChannelListAdapter.getFragment(adapter).showEditChannel(Integer.parseInt(tag));


    }
}
