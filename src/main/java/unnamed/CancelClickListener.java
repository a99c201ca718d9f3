package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.AddNewNote;

/**
 * "Cancel" under the note editor: a new note is dropped and the screen closes; an existing note
 * goes back to showing its saved text and attachments, read-only.
 */
public class CancelClickListener implements View.OnClickListener {
    public final AddNewNote activity;

    public CancelClickListener(AddNewNote activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.isNew) {
            activity.finish();
        } else {
            AddNewNote.continueEditing(activity);
        }
    }
}
