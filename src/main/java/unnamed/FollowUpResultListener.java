/*
 * Applies a follow-up completion change once the server confirms it. It marks contacts for refresh
 * through Global.isRefreshContacts, sets is_complete on the follow-up at the fragment's current
 * position and refreshes the adapter.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsReminderFragment;

public class FollowUpResultListener implements ConnectionListener {
    public final ContactsReminderFragment fragment;
    public final int isComplete;

    public FollowUpResultListener(ContactsReminderFragment contactsReminderFragment, int i) {
        this.fragment = contactsReminderFragment;
        this.isComplete = i;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        Global.isRefreshContacts = true;
        // The position is read when the reply arrives, not when the request was sent.
        ContactsReminderFragment.getFollowUps().get(ContactsReminderFragment.getPosition(this.fragment)).setIs_complete(this.isComplete);
        ContactsReminderFragment.callRefreshAdapter(this.fragment);
    }
}
