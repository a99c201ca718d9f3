/*
 * Handles the response to one contacts page request. It parses the JSON with Gson, then either
 * replaces or extends the static contact list in GlobalContacts, depending on the page number. It
 * then tells the fragment which kind of page arrived. On error, the fragment is notified before
 * the dialog is shown.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.json.JSONGetContactsRes;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ContactsFetchListener implements ConnectionListener {

    public final ContactsFragment fragment;
    public final int page;

    public ContactsFetchListener(ContactsFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(String message) {
        ContactsFragment.onContactsLoadFailed(fragment);
        GlobalDialogs.showErrorDialog(fragment.getActivity(), message, true);
    }

    @Override
    public void onResult(String result) {
        Gson gson = new Gson();
        JSONGetContactsRes res = gson.fromJson(result, JSONGetContactsRes.class);

        // Page 1 resets contactsPage and starts from an empty list, then adopts the received list
        // itself if present. A response without contacts therefore leaves an empty list.
        if(page == 1) {
            GlobalContacts.contactsPage = 1;
            GlobalContacts.Contacts_All = new ArrayList<>();
            List<ContactsItem> contacts = res.contacts;
            if(contacts != null) {
                GlobalContacts.Contacts_All = contacts;
            }
            ContactsFragment.onFirstPageLoaded(fragment);
        } else {
            // Later pages append to the existing list; null contacts add nothing but still trigger
            // onNextPageLoaded.
            List<ContactsItem> contacts = res.contacts;
            if(contacts != null) {
                GlobalContacts.Contacts_All.addAll(contacts);
            }
            ContactsFragment.onNextPageLoaded(fragment);
        }

        // Only ever sets the flag to true; nothing here resets it.
        if (ContactsFragment.shouldRefreshContacts(fragment)) {
            Global.isRefreshContacts = true;
        }
    }
}
