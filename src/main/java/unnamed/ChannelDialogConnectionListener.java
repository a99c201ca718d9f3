/*
 * Handles the response to a new-channel request. Errors are shown over the dialog's activity. On
 * success it reads channel_id, dismisses the dialog, and passes the id to the yes listener when
 * one is set.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogNewChannel;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelDialogConnectionListener implements ConnectionListener {
    public final DialogNewChannel dialog;

    public ChannelDialogConnectionListener(DialogNewChannel channel) {
        this.dialog = channel;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogNewChannel.getActivity(dialog), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONObject object;
        try {
            object = new JSONObject(result);
            // A response without channel_id throws here, so the error is only logged and the
            // dialog stays open.
            String channel_id = object.getString("channel_id");

            // The dialog is dismissed before the listener runs, and even when no listener is set.
            dialog.dismiss();
            if (DialogNewChannel.getYesClickListener(dialog) != null) {
                DialogNewChannel.getYesClickListener(dialog).buttonClicked(channel_id);
            }
        } catch (JSONException e) {
            Global.error(e);
        }
    }
}
