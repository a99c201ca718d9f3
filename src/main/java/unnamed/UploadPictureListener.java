/*
 * Handles the profile picture upload reply. Error paths dismiss the loading dialog and show an
 * error. On success the avatar name is written into the stored account data, the description is
 * shown as a toast, and the activity finishes with RESULT_OK, returning the image name.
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
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadPictureListener implements ConnectionListener {
    public final UploadProfilePicture activity;
    public final DialogLoading loadingDialog;

    public UploadPictureListener(UploadProfilePicture act, DialogLoading dl) {
        this.activity = act;
        this.loadingDialog = dl;
    }

    @Override
    public void onError(String errorMessage) {
        loadingDialog.dismiss();
        GlobalDialogs.showErrorDialog(activity, errorMessage, true);
    }

    @Override
    public void onResult(String res) {
        // Without an avatar name, the error is reported and nothing is stored or returned.
        String imageName,  desc;

        try{
            final JSONObject obj = new JSONObject(res);
            // getString throws when avatar_image is absent, while optString gives an empty string
            // for a missing description.
            imageName = obj.getString("avatar_image");
            desc = obj.optString("description");
        }catch(JSONException jsonE){
            // The exception is logged and then passed to onError, which also dismisses the loading
            // dialog.
            Global.error(jsonE);
            onError(jsonE.getMessage());
            return;
        }

        // Reads the stored account, replaces only the avatar name, and writes the whole object
        // back as JSON.
        final JSONAccountDataRes jdRes = Global.getUserInfoAll(activity);
        jdRes.profile.avatar_img = imageName;
        final Gson gson = new Gson();
        final String jsonData = gson.toJson(jdRes);
        Global.setUserInfo(activity, jsonData);

        // The toast shows even when the description is empty.
        Toast.makeText(activity, desc, Toast.LENGTH_SHORT).show();

        loadingDialog.dismiss();

        // Reuses the intent that started the activity as the result, with the image name under
        // RES_IMAGE.
        final Intent result = activity.getIntent();
        result.putExtra("RES_IMAGE", imageName);
        activity.setResult(Activity.RESULT_OK, result);

        // Finishing only after setResult ensures the caller receives the result.
        activity.finish();
    }
}
