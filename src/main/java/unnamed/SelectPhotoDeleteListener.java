/*
 * Handles the server reply to deleting one photo in DialogSelectPhoto. On error it shows an error
 * dialog on the dialog's activity. On success it parses the reply with Gson, shows its description
 * in a short toast, drops the item at the stored index and refreshes the adapter.
 */
package unnamed;

import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSelectPhoto;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

public class SelectPhotoDeleteListener implements ConnectionListener {

    public final int photoIndex;
    public final DialogSelectPhoto dialog;

    public SelectPhotoDeleteListener(DialogSelectPhoto dialog, int photoIndex) {
        this.dialog = dialog;
        this.photoIndex = photoIndex;
    }

    @Override
    public void onError(String error) {
        FragmentActivity activity = (FragmentActivity) DialogSelectPhoto.getActivity(dialog);
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        Toast.makeText(DialogSelectPhoto.getActivity(dialog), response.description, Toast.LENGTH_SHORT).show();
        // Removes by the index captured when the listener was created, so the list must still hold
        // at least photoIndex + 1 items; for example, index 2 needs three items.
        DialogSelectPhoto.getItems(dialog).remove(photoIndex);
        DialogSelectPhoto.refreshAdapter(dialog);
    }

}
