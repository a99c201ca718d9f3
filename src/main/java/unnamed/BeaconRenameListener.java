/*
 * Receives the outcome of a beacon rename request for DialogBeaconRename, sending errors to
 * GlobalDialogs.showErrorDialog and parsing a successful result with Gson into a JSONResponse.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.DialogBeaconRename;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class BeaconRenameListener implements ConnectionListener {

    public final DialogBeaconRename dialog;

    public BeaconRenameListener(DialogBeaconRename dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(dialog, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse jsonResponse = new Gson().fromJson(result, JSONResponse.class);
        // The dialog activity serves as the Toast context; the response description is shown
        // before forwardSaveAndFinish is handed the activity.
        Toast.makeText(dialog, jsonResponse.description, Toast.LENGTH_SHORT).show();
        DialogBeaconRename.forwardSaveAndFinish(dialog);

    }
}
