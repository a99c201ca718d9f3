package unnamed;

import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

/**
 * The contact fetched again after a change (a request sent or answered, a merge): the details are
 * rebuilt from the reply, and the shared contact list and the screen title take the new state.
 * showLoading is what the caller asked for; it only decides whether the contact list behind this
 * screen is told to reload.
 */
public class GetContactCallback implements ConnectionListener {
    public final ContactsDetailsFragment fragment;
    public final boolean showLoading;

    public GetContactCallback(ContactsDetailsFragment fragment, boolean showLoading) {
        this.fragment = fragment;
        this.showLoading = showLoading;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        fragment.contactJson = result;
        fragment.loadResources();
        ContactsMore.DisplayName = fragment.contact.getDisplay_name();
        if (GlobalContacts.Contacts_All.size() > fragment.contactPosition
                && GlobalContacts.Contacts_All.get(fragment.contactPosition).getItem_id().equals(fragment.contact.getItem_id())) {
            GlobalContacts.Contacts_All.set(fragment.contactPosition, fragment.contact);
        }
        if (showLoading) {
            Global.isRefreshActivity = true;
        }
    }
}
