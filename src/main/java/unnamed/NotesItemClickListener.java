package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.ContactsNotesFragment;

/**
 * A tapped note opens in the note editor; its position is kept so the result can replace or remove
 * that row.
 */
public class NotesItemClickListener implements AdapterView.OnItemClickListener {
    public final ContactsNotesFragment fragment;

    public NotesItemClickListener(ContactsNotesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.editingPosition = position;
        fragment.openNoteEditor(fragment.notes.get(position).getNote_id());
    }
}
