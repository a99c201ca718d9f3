/*
 * A click handler bound to one row of a ChannelMyListAdapter; it asks the adapter's fragment to
 * open the channel editor for that row.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.ChannelMyListAdapter;

public class ChannelEditClickListener implements View.OnClickListener{

    public final ChannelMyListAdapter adapter;
    /**
     * Fixed at construction, so a reused row view needs a new listener to edit its current
     * position.
     */
    public final int position;

    public ChannelEditClickListener(ChannelMyListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ChannelMyListAdapter.getFragment(this.adapter).showEditChannel(this.position);
    }
}
