/*
 * Handles the reply to a follow-up request on the reminder fragment. An error text is shown in an
 * error dialog on the fragment's activity. A success sets the shared contacts-refresh flag and
 * reloads the follow-ups.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsReminderFragment;

/**
 * {@link ConnectionListener} that shows an error dialog on failure and reloads the fragment on success
 */
public class ContactsReminderConnectionListener implements ConnectionListener {

    public final ContactsReminderFragment fragment;

    public ContactsReminderConnectionListener(ContactsReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // The flag is set before the reload and stays set for any other code that reads
        // Global.isRefreshContacts.
        Global.isRefreshContacts = true;
        ContactsReminderFragment.callLoadFollowUps(fragment);
    }
}
