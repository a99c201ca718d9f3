package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ForgotPassword;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Reset-password reply. On success the server's text is shown and the screen closes back to
 * sign-in. A refused reset arrives as the whole reply body: its description is shown with a
 * "learn more" action that opens the vendor's site (OpenUrlConfirmListener).
 */
public class PasswordResetResponseListener implements ConnectionListener {
    public final ForgotPassword activity;

    public PasswordResetResponseListener(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        JSONResponse res = null;
        try {
            res = new Gson().fromJson(error, JSONResponse.class);
        } catch (JsonSyntaxException e) {
            // Not a reply body: a transport message such as "No internet connection."
        }
        if (res == null) {
            GlobalDialogs.showErrorDialog(activity, error, true);
            return;
        }
        DialogConfirm dialog = new DialogConfirm(activity);
        dialog.setMessageText(res.description);
        dialog.setNeutralText(R.string.learn_more);
        dialog.setNeutralClickListener(new OpenUrlConfirmListener(this));
    }

    @Override
    public void onResult(String result) {
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        Toast.makeText(activity, res.description, Toast.LENGTH_LONG).show();
        activity.finish();
    }
}
