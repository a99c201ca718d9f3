/*
 * Handles the reply to a contacts request made for a create-tag dialog. An error hides the
 * dialog's loading indicator and shows an error dialog over its activity. A result is parsed from
 * JSON with Gson, stored as the dialog's search results with one contact removed, and then the
 * dialog sets up its adapter.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetContactsRes;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ContactsResponseListener implements ConnectionListener {
    public final DialogCreateTag dialog;

    public ContactsResponseListener(DialogCreateTag dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onError(String error) {
        DialogCreateTag.hideLoadingFor(dialog);
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogCreateTag.getActivity(dialog), error, true);
    }

    @Override
    public void onResult(String response) {
        JSONGetContactsRes result = new Gson().fromJson(response, JSONGetContactsRes.class);
        List contacts = result.contacts;
        // A reply without a contacts list gives an empty list instead of null, and the list is
        // copied into a new ArrayList, so removing from it leaves the parsed result untouched.
        if (contacts != null)
            DialogCreateTag.setSearchResults(dialog, new ArrayList(contacts));
        else
            DialogCreateTag.setSearchResults(dialog, new ArrayList());
        // Drop the contact with item id 5320 from the results.
        for (ContactsItem c : DialogCreateTag.getSearchResults(dialog)) {
            // getItem_id is called on each contact, so a contact with a null item id would throw
            // here.
            if (c.getItem_id().equals("5320")) {
                DialogCreateTag.getSearchResults(dialog).remove(c);
                // Only the first match is removed, and the loop ends right after, so the iterator
                // never steps over the changed list.
                break;
            }
        }
        // The adapter is set up only after filtering, so the removed contact never reaches it.
        DialogCreateTag.setupAdapterFor(dialog);
    }
}
