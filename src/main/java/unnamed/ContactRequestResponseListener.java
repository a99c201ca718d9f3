/*
 * Network callback for a card request sent from TheirSharedCardActivity. On success the reply is
 * parsed with Gson, and its description is shown in a short toast. On failure the shared error
 * dialog opens over the activity.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.TheirSharedCardActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * The card request was sent to the connection; the server's message confirms it.
 */
public class ContactRequestResponseListener implements ConnectionListener {
    public final TheirSharedCardActivity activity;

    public ContactRequestResponseListener(TheirSharedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Only the description field of the parsed reply is used.
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        Toast.makeText(activity, res.description, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }
}
