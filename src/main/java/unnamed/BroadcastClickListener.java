/*
 * Opens the broadcast dialog of the adapter's fragment for one list row. The position is fixed
 * when the listener is created, so a rebound row needs a new listener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.adapter.ChannelMyListAdapter;

public class BroadcastClickListener implements View.OnClickListener {
    public final ChannelMyListAdapter adapter;
    public final int arrayPos;

    public BroadcastClickListener(ChannelMyListAdapter channelMyListAdapter, int arrayPosition) {
        this.adapter = channelMyListAdapter;
        this.arrayPos = arrayPosition;
    }

    @Override
    public void onClick(View view) {
        ChannelMyListAdapter.getFragment(this.adapter).showBroadCastDialogChannel(arrayPos);
    }
}
