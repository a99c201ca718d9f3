/*
 * Reply handler for a contact's follow-up request: Gson parses the JSON into a static list that
 * the fragment then reads for dates and display.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsReminderFragment;
import com.brideza.enterprise.json.JSONGetFollowUpRes;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The contact's follow-ups: their reminder dates are worked out, then the list is sorted and
 * shown.
 */
public class LoadListListener implements ConnectionListener {
    public final ContactsReminderFragment fragment;

    public LoadListListener(ContactsReminderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetFollowUpRes res = new Gson().fromJson(result, JSONGetFollowUpRes.class);
        // The static field is shared by every instance of the fragment; a reply without a
        // followups array leaves an empty list rather than null, so later code can iterate it.
        ContactsReminderFragment.followUps = res.followups != null ? res.followups : new ArrayList<>();
        fragment.computeReminderDates(ContactsReminderFragment.followUps);
        fragment.refreshAdapter();
    }
}
