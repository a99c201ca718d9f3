/*
 * Handles a connection reply for AddNewNote: shows the reply's description as a short toast, then
 * reads note_id and passes it to AddNewNote.onNoteSaved with false; connection errors show an
 * error dialog on the note screen.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class NoteResultListener implements ConnectionListener{

    public final AddNewNote note;

    public NoteResultListener(AddNewNote note) {
        this.note = note;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(note,error,true);
    }

    @Override
    public void onResult(String result) {
        // The reply is parsed twice, once with Gson into JSONResponse for the toast text and once
        // with JSONObject for note_id, so the toast still appears when note_id is missing and that
        // failure is only logged.
        JSONResponse response = new Gson().fromJson(result,JSONResponse.class);
        Toast.makeText(note, response.description, Toast.LENGTH_SHORT).show();
        try {
            JSONObject kon = new JSONObject(result);
            String note_id = kon.getString("note_id");
            AddNewNote.onNoteSaved(note, note_id,false);
        } catch (JSONException e) {
            Global.error(e);
        }
    }
}
