/*
 * Handles taps on a Discover contact list. The tapped contact is looked up by position in the
 * fragment's contacts. The fragment's rType then decides between an unblock confirmation and
 * opening the contact detail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.DiscoverSearchFragment;
import com.brideza.enterprise.model.ContactsItem;

/**
 * A person in a Discover list opens their profile; on the Blocked tab the tap offers to unblock
 * them instead (DiscoverSearchFragment.blockUser with status 0).
 */
public class DiscoverContactItemClickListener implements AdapterView.OnItemClickListener {
    public final DiscoverSearchFragment fragment;

    public DiscoverContactItemClickListener(DiscoverSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used directly as the index, so this list must match what the adapter
        // shows.
        ContactsItem contact = DiscoverSearchFragment.getContacts(fragment).get(position);
        if (fragment.rType.equals("blocked")) {
            DialogConfirm confirm = new DialogConfirm(fragment.getActivity());
            confirm.setTitleText(contact.getDisplay_name());
            confirm.setMessageText(R.string.msg_unblock_connection);
            confirm.setYesText(R.string.remove_block);
            // The lambda captures the tapped contact and passes only its item id to blockUser.
            confirm.setYesClickListener(dialog -> fragment.blockUser(contact.getItem_id()));
            confirm.setNoText(R.string.cancel);
        } else {
            fragment.loadContactDetail(contact);
        }
    }
}
