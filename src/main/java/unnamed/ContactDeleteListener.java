/*
 * Handles the server reply to deleting one contact. An error is shown in a dialog; success removes
 * that contact from the shared GlobalContacts.Contacts_All list and refreshes the contacts
 * fragment.
 */
package unnamed;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.model.ContactsItem;

public class ContactDeleteListener implements ConnectionListener
{
    public final ContactsFragment contactsFragment;

    public final ContactsItem contactItem;

    public ContactDeleteListener(ContactsFragment contactsFragment, ContactsItem contactItem)
    {
        this.contactsFragment = contactsFragment;

        this.contactItem = contactItem;
    }

    @Override
    public void onError(String error)
    {
        GlobalDialogs.showErrorDialog(contactsFragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String response)
    {
        // Looking the contact up by item type and id when the result arrives finds it where it is
        // now, even if the list changed after the request.
        int contactPos = GlobalContacts.getContactPos(contactItem.getItem_type(), contactItem.getItem_id());

        GlobalContacts.Contacts_All.remove(contactPos);

        // The refresh runs after removal, so the fragment shows the list without the deleted
        // contact.
        ContactsFragment.refreshContacts(contactsFragment);
    }
}
