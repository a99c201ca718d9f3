package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsNotesFragment;

/**
 * Tapping the empty state loads the contact's notes again.
 */
public class NotesEmptyClickListener implements View.OnClickListener {
    public final ContactsNotesFragment fragment;

    public NotesEmptyClickListener(ContactsNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchNotes();
    }
}
