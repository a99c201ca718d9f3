/*
 * Handles a choice from a string dialog by finding the fragment's address whose formatted_address
 * equals the chosen text and opening that address's url.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;
import com.brideza.enterprise.model.UserAddress;

public class AddressSelectListener implements DialogString.clickListener {
    public final ContactsDetailsFragment fragment;

    public AddressSelectListener(ContactsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void buttonClicked(String result) {
        for (UserAddress address : ContactsDetailsFragment.getAddresses(fragment)) {
            // Only the first match is opened; with no match nothing happens. A null
            // formatted_address throws NullPointerException.
            if (address.formatted_address.equals(result)) {
                ContactsDetailsFragment.openWebsite(fragment, address.url);
                break;
            }
        }
    }
}
