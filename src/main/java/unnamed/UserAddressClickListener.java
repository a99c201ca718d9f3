/*
 * Opens a contact's address on click. With more than one address it shows a chooser; otherwise it
 * opens the url of the first address.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class UserAddressClickListener
implements View.OnClickListener {
    public final ContactsDetailsFragment fragment;

    public UserAddressClickListener(ContactsDetailsFragment contactsDetailsFragment) {
        this.fragment = contactsDetailsFragment;
    }

    @Override
    public void onClick(View view) {
        if (ContactsDetailsFragment.getAddresses(this.fragment).size() > 1) {
            ContactsDetailsFragment.showAddressChooser(this.fragment);
            return;
        }
        // This point is reached with zero or one address, and get(0) throws
        // IndexOutOfBoundsException when the list is empty.
        String string = ContactsDetailsFragment.getAddresses(this.fragment).get(0).url;
        ContactsDetailsFragment.openUrl(this.fragment, string);
    }
}
