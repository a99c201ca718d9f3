/*
 * Completes a contact deletion for ContactsDetailsFragment. On success, the contact is removed
 * from the shared GlobalContacts.Contacts_All list and the fragment is notified; on error, a
 * dialog shows the message.
 */
package unnamed;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsDeleteListener implements ConnectionListener {

    public final ContactsDetailsFragment fragment;

    public ContactsDeleteListener(ContactsDetailsFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onError(String str) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), str, true);
    }

    @Override
    public void onResult(String strResponce) {
        // The size check only skips the remove on an empty list; onContactRemoved runs either way.
        if(GlobalContacts.Contacts_All.size()>0)
            GlobalContacts.Contacts_All.remove(ContactsDetailsFragment.getContact(fragment));
        ContactsDetailsFragment.onContactRemoved(fragment);
    }
}
