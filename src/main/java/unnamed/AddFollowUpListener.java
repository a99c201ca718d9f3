package unnamed;

import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * Reply to adding a follow-up after an in-app share: shows the server's message; confirming it
 * closes the send screen.
 */
public class AddFollowUpListener implements ConnectionListener {
    public final SendVBCActivity activity;

    public AddFollowUpListener(SendVBCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        activity.showConfirmMessage(response.description);
    }
}
