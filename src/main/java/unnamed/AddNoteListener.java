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

/**
 * Reply to creating a note: shows the server's message, then reloads the saved note by its new
 * id; that reply hands it back to the caller and closes the screen.
 */
public class AddNoteListener implements ConnectionListener {
    public final AddNewNote activity;

    public AddNoteListener(AddNewNote activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        Toast.makeText(activity, response.description, Toast.LENGTH_SHORT).show();
        try {
            String noteId = new JSONObject(result).getString("note_id");
            AddNewNote.onNoteSaved(activity, noteId, false);
        } catch (JSONException e) {
            Global.error(e);
        }
    }
}
