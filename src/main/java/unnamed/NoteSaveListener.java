/*
 * Handles the server reply to saving a note in AddNewNote. It stores the parsed response and its
 * note on the activity, with a blank NotesListItem when none came back. With saveAndContinue set,
 * editing continues. Otherwise the returned note is serialised back to JSON as the result and the
 * activity finishes. On error, the activity finishes and toasts the message.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.json.JSONNotesMoreRes;
import com.brideza.enterprise.model.NotesListItem;
import com.google.gson.Gson;

public class NoteSaveListener implements ConnectionListener {

    public final AddNewNote activity;
    public final boolean saveAndContinue;

    public NoteSaveListener(AddNewNote activity, boolean saveAndContinue) {
        this.activity = activity;
        this.saveAndContinue = saveAndContinue;
    }

    @Override
    public void onError(String message) {
        activity.finish();
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String result) {
        AddNewNote.setNotesResponse(activity, new Gson().fromJson(result, JSONNotesMoreRes.class));
        // The blank item keeps the stored note non-null even when the reply has none.
        AddNewNote.setNote(activity, AddNewNote.getNotesResponse(activity).note != null ? AddNewNote.getNotesResponse(activity).note : new NotesListItem());
        if (saveAndContinue) {
            AddNewNote.continueEditing(activity);
        } else {
            // Only a note from the reply becomes the result; the blank placeholder never does.
            if (AddNewNote.getNotesResponse(activity).note != null) {
                String noteJson = new Gson().toJson(AddNewNote.getNotesResponse(activity).note);
                AddNewNote.setNoteResult(activity, noteJson);
            }
            activity.finish();
        }
    }
}
