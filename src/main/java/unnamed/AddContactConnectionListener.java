/*
 * Handles the server reply to a contact info request made by AddContactFragment. On error it shows
 * an error dialog on the fragment's activity. On success it parses the JSON into
 * JSONGetContactInfoRes, stores it on the fragment, and puts the new contact at the front of the
 * global contact list. It then either saves a visible, filled-in note or shows the add-contact
 * dialog.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.AddContactFragment;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.google.gson.Gson;

public class AddContactConnectionListener
implements ConnectionListener {
    public final AddContactFragment fragment;

    public AddContactConnectionListener(AddContactFragment addContactFragment) {
        this.fragment = addContactFragment;
    }

    @Override
    public void onError(String string) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), string, true);
    }

    @Override
    public void onResult(String response) {
        JSONGetContactInfoRes res = new Gson().fromJson(response, JSONGetContactInfoRes.class);
        AddContactFragment.setContactInfo(this.fragment, res);
        // The contact is inserted only when the list already has entries, so an empty list stays
        // empty.
        if (GlobalContacts.Contacts_All.size() > 0) {
            GlobalContacts.Contacts_All.add(0, AddContactFragment.getContactInfo(this.fragment).contact);
        }
        // A visibility of 0 is View.VISIBLE. The note is saved only when the field is shown and
        // Global.isDataExist accepts its text; otherwise the add-contact dialog is shown.
        boolean bl = AddContactFragment.getNoteField(this.fragment).getVisibility() == 0 && Global.isDataExist(AddContactFragment.getNoteField(this.fragment).getText().toString());
        if (bl) {
            AddContactFragment.saveNoteFor(this.fragment);
        } else {
            AddContactFragment.showAddContactDialogFor(this.fragment);
        }
    }
}
