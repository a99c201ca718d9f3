/*
 * Handles the server reply for removing the fragment's current contact: an error opens an error
 * dialog, while success drops the contact from the global list and notifies the fragment.
 */
package unnamed;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsRefreshListener implements ConnectionListener {
	public final ContactsDetailsFragment fragment;

	public ContactsRefreshListener(ContactsDetailsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(String error) {
		GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
	}

	@Override
	public void onResult(String result) {
		// Removal uses equals; if nothing matches, the list is unchanged but the fragment is still
		// notified.
		if (GlobalContacts.Contacts_All.size() > 0)
			GlobalContacts.Contacts_All.remove(ContactsDetailsFragment.getCurrentContact(fragment));
		ContactsDetailsFragment.onContactRemoved(fragment);
	}
}
