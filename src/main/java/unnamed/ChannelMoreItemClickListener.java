/*
 * Opens a "more" bottom dialog for the tapped channel in the channel search results and attaches
 * an option listener that keeps a link back here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.fragment.ChannelSearchFragment;

public class ChannelMoreItemClickListener implements AdapterView.OnItemClickListener {
    public final ChannelSearchFragment fragment;

    public ChannelMoreItemClickListener(ChannelSearchFragment f) {
        fragment = f;
    }

    @Override
    public void onItemClick(AdapterView<?> l, View v, int position, long id) {
        // position indexes the fragment's channel list, so that list must be in the same order as
        // the adapter.
        final BottomDialogChannelMore cmDialog = new BottomDialogChannelMore(fragment.getActivity(), ChannelSearchFragment.getChannels(fragment).get(position), true);
        cmDialog.setItemClickListener(new ChannelMoreOptionListener(this));

        cmDialog.show();
    }
}
