/*
 * Handles the server reply to an avatar upload. On success it parses the JSON, closes the loading
 * dialog and finishes the screen with the image name as its result; on failure it closes the
 * dialog and shows an error. Both paths dismiss the loading dialog passed in, so the caller must
 * not leave it to anything else.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.UploadProfilePicture;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A contact's new avatar was stored: the server's message is shown and the new image url goes
 * back to the contact screen as RES_IMAGE (request 11 there).
 */
public class ContactAvatarChangeListener implements ConnectionListener {
    public final UploadProfilePicture activity;
    public final DialogLoading loadingDialog;

    public ContactAvatarChangeListener(UploadProfilePicture activity, DialogLoading loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        String imageName = "", desc = "";
        try {
            JSONObject obj = new JSONObject(result);
            // getString throws when avatar_image is missing, which is routed to onError;
            // description uses optString, so a missing one just gives an empty toast.
            imageName = obj.getString("avatar_image");
            desc = obj.optString("description");
        } catch (JSONException e) {
            Global.error(e);
            onError(e.getMessage());
            return;
        }

        Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();
        loadingDialog.dismiss();

        // The result reuses the intent the screen was started with, so its original extras go back
        // alongside RES_IMAGE.
        Intent intent = activity.getIntent();
        intent.putExtra("RES_IMAGE", imageName);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
