/*
 * Click handler that forwards every tap to the note activity's updateNote, ignoring the clicked
 * view and holding no state of its own.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewNote;

/**
 * Save in edit mode sends the edited note.
 */
public class NoteEditSaveClickListener implements View.OnClickListener {
    public final AddNewNote activity;

    public NoteEditSaveClickListener(AddNewNote activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updateNote();
    }
}
