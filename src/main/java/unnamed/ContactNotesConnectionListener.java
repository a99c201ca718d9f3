/*
 * Receives the server reply for a contact's notes. An error is shown in a dialog. A successful
 * reply is parsed with Gson, stored in the fragment and shown through a rebuilt adapter.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsNotesFragment;
import com.brideza.enterprise.json.JSONGetContactNotesRes;
import com.brideza.enterprise.model.NotesListItem;
import com.google.gson.Gson;

import java.util.ArrayList;

public class ContactNotesConnectionListener implements ConnectionListener {

    public final ContactsNotesFragment fragment;

    public ContactNotesConnectionListener(ContactsNotesFragment c) {
        fragment = c;
    }

    @Override
    public void onError(String response) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), response, true);
    }

    @Override
    public void onResult(String response) {

        JSONGetContactNotesRes getContactNotesRes = new Gson().fromJson(response, JSONGetContactNotesRes.class);

        // A reply with no notes field stores an empty list instead of null, so later code always
        // gets a list.
        if (getContactNotesRes.notes != null) {
            ContactsNotesFragment.setNotes(fragment, getContactNotesRes.notes);
        } else {
            ContactsNotesFragment.setNotes(fragment, new ArrayList<NotesListItem>());
        }

        // The adapter is rebuilt after every result, even an empty one, so the notes from an
        // earlier load are cleared.
        ContactsNotesFragment.rebuildAdapter(fragment);

    }

}
