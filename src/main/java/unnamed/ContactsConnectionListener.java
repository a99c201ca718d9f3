/*
 * Routes the contacts reply to the fragment: init 1 goes to the first-load handler, and any other
 * value goes to the page handler together with that value. Errors show a dialog on the fragment's
 * activity.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsFragment;

public class ContactsConnectionListener implements ConnectionListener {
    public final ContactsFragment fragment;
    public final int init;

    public ContactsConnectionListener(ContactsFragment context, int paramInt) {
        this.fragment = context;
        this.init = paramInt;
    }

    @Override
    public void onError(String errorMsg) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), errorMsg, true);
    }

    @Override
    public void onResult(String jsonString) {
        if (this.init == 1) {
            ContactsFragment.onContactsLoaded(this.fragment, jsonString);
        } else {
            ContactsFragment.onContactsPageLoaded(this.fragment, jsonString, this.init);
        }
    }
}
