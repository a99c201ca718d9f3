package unnamed;

import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * The contact's info was shared with the card's owner; the server's text is confirmed and OK
 * closes the send screen (ConfirmClickHandler).
 */
public class ShareContactListener implements ConnectionListener {
    public final SendVBCActivity activity;

    public ShareContactListener(SendVBCActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        activity.showConfirmMessage(res.description);
    }
}
