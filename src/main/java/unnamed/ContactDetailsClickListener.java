/*
 * Passes the string picked in a DialogString straight to the contacts details fragment's
 * onValueSelected, with no checks in between.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactDetailsClickListener implements DialogString.clickListener {
    public final ContactsDetailsFragment fragment;

    public ContactDetailsClickListener(ContactsDetailsFragment contactsDetailsFragment) {
        this.fragment = contactsDetailsFragment;
    }

    @Override
    public void buttonClicked(String item) {
        ContactsDetailsFragment.onValueSelected(this.fragment, item);
    }
}
