/*
 * Confirm-button handler for ContactsDetailsFragment. It requests a contact update when there is
 * no contact or its is_active is 0. For an is_active value of 4, it closes the popup before
 * handling the active contact.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsDetailsRequestYesClickListener implements View.OnClickListener {

    public final ContactsDetailsFragment fragment;

    public ContactsDetailsRequestYesClickListener(ContactsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A null contact or is_active 0 leads to requestContactUpdate; any other value except 4
        // does nothing.
        if (ContactsDetailsFragment.getContactItem(fragment) != null && ContactsDetailsFragment.getContactItem(fragment).getIs_active() != 0) {
            if (ContactsDetailsFragment.getContactItem(fragment).getIs_active() == 4) {
                ContactsDetailsFragment.getPopup(fragment).dismissImmediately();
                ContactsDetailsFragment.handleActiveContact(fragment);
            }
        } else {
            ContactsDetailsFragment.requestContactUpdate(fragment, true);
        }
    }
}
