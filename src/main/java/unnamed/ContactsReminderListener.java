/*
 * Connection callback for a reminder request. On success it sets the global contacts-refresh flag,
 * removes the follow-up at the fragment's position and refreshes the adapter. On error it shows
 * the message in a dialog.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsReminderFragment;

public class ContactsReminderListener implements ConnectionListener {
    public final ContactsReminderFragment fragment;

    public ContactsReminderListener(ContactsReminderFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onResult(String success) {
        Global.isRefreshContacts = true;
        // getFollowUps is static, so the list it returns is shared rather than per instance. The
        // position is read when the result arrives.
        ContactsReminderFragment.getFollowUps().remove(ContactsReminderFragment.getPosition(fragment));
        ContactsReminderFragment.callRefreshAdapter(fragment);
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
