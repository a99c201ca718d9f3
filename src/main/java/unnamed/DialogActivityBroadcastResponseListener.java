package unnamed;

import com.brideza.enterprise.activity.DialogActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.json.JSONGetBroadcastRes;
import com.google.gson.Gson;

/**
 * The fetched broadcast is shown as the activity's message dialog. On an error the message is
 * shown instead, and OK closes the (otherwise empty, transparent) activity.
 */
public class DialogActivityBroadcastResponseListener implements ConnectionListener {
    public final DialogActivity activity;

    public DialogActivityBroadcastResponseListener(DialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        JSONGetBroadcastRes res = new Gson().fromJson(result, JSONGetBroadcastRes.class);
        activity.showMessageDialog(res.broadcast.getTitle(), res.broadcast.getBody());
    }

    @Override
    public void onError(String error) {
        DialogConfirm dialog = new DialogConfirm(activity);
        dialog.setMessageText(error);
        dialog.setCancelable(false);
        dialog.setYesClickListener(new ExitOnConfirmListener(this));
    }
}
