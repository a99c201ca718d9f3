package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.brideza.enterprise.activity.UpdateProfileInfo;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * The profile was saved: the server's text is shown and the screen closes with RESULT_OK, on which
 * the profile screen fetches the profile again.
 */
public class ProfileUpdateResponseListener implements ConnectionListener {
    public final UpdateProfileInfo activity;

    public ProfileUpdateResponseListener(UpdateProfileInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        Toast.makeText(activity, res.description, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK, activity.getIntent());
        activity.finish();
    }
}
