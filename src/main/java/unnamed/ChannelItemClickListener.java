/*
 * Opens a bottom "more" dialog for the channel a user taps in the contacts channel list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.fragment.ContactsChannelFragment;

public class ChannelItemClickListener implements AdapterView.OnItemClickListener {

    public final ContactsChannelFragment fragment;

    public ChannelItemClickListener(ContactsChannelFragment c) {
        fragment = c;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // The tapped position indexes the fragment's channel list directly, so that list must
        // match the adapter's order. The last argument is always false here.
        BottomDialogChannelMore dialog = new BottomDialogChannelMore(fragment.getActivity(), ContactsChannelFragment.getChannels(fragment).get(position), false);

        // The item listener gets this object, which gives it access to the fragment.
        dialog.setItemClickListener(new ChannelMoreItemListener(ChannelItemClickListener.this));

        dialog.show();

    }

}
