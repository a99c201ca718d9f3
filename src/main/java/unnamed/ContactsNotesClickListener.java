/*
 * Click handler that calls ContactsNotesFragment.launchNoteEditor with a null string, so no
 * existing note is passed to the editor.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsNotesFragment;

public class ContactsNotesClickListener implements View.OnClickListener {
    public final ContactsNotesFragment fragment;

    public ContactsNotesClickListener(ContactsNotesFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContactsNotesFragment.launchNoteEditor(fragment, (String) null);
    }
}
