/*
 * Handles a choice from a string dialog by finding the fragment's address whose name equals the
 * chosen text and opening that address's url.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.MyProfileFragment;
import com.brideza.enterprise.model.UserAddress;

import java.util.List;

public class MyProfileAddressListener implements DialogString.clickListener {
    public final MyProfileFragment fragment;

    public MyProfileAddressListener(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void buttonClicked(String result) {
        // The cast assumes the list holds only UserAddress items; an element of another type
        // throws ClassCastException in the loop.
        for (UserAddress address : (List<UserAddress>) MyProfileFragment.getAddresses(fragment)) {
            // Only the first address whose name matches is opened; with no match nothing happens.
            if (address.name.equals(result)) {
                MyProfileFragment.openWebsite(fragment, address.url);
                break;
            }
        }
    }
}
