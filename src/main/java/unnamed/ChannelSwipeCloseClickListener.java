/*
 * Click handler that closes the swipe layout. It then asks the adapter's fragment to show the
 * broadcast dialog for the row whose position is stored as the tag view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ChannelListAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ChannelSwipeCloseClickListener implements View.OnClickListener {

    public final SwipeLayout layout;
    public final TextView tagView;
    public final ChannelListAdapter adapter;

    public ChannelSwipeCloseClickListener (ChannelListAdapter adapter, SwipeLayout layout, TextView view) {
        this.adapter = adapter;
        this.layout = layout;
        this.tagView = view;
    }

    @Override
    public void onClick (View view) {
        layout.close();
        String postName = tagView.getTag().toString();
        // The tag must be a decimal string such as "3". Anything else makes parseInt throw
        // NumberFormatException, and a null tag fails on toString before that.
        int position = Integer.parseInt(postName);
        ChannelListAdapter.getFragment(adapter).showBroadCastDialogChannel(position);
    }
}
