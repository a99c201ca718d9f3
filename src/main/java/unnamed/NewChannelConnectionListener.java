/*
 * Receives the server reply to creating a channel. An error is shown in a dialog. A success closes
 * the dialog and hands the new channel id to the dialog's yes listener.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogNewChannel;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

public class NewChannelConnectionListener implements ConnectionListener {

    public final DialogNewChannel channelDialog;

    public NewChannelConnectionListener(DialogNewChannel dialogNewChannel) {
        channelDialog = dialogNewChannel;
    }

    @Override
    public void onError(String response) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogNewChannel.getActivity(channelDialog), response, true);
    }

    @Override
    public void onResult(String response) {
        try {

            JSONObject jsonObject = new JSONObject(response);

            // getString throws JSONException when "channel_id" is missing. Since this comes before
            // dismiss, a bad reply leaves the dialog open.
            String channelId = jsonObject.getString("channel_id");

            // The dialog is dismissed before the callback, so the listener works with the dialog
            // already closed.
            channelDialog.dismiss();

            if (DialogNewChannel.getYesClickListener(channelDialog) != null) {
                DialogNewChannel.getYesClickListener(channelDialog).buttonClicked(channelId);
            }

        } catch (JSONException e) {
            // Parse failures are passed to Global.error, and the yes listener is not called.
            Global.error(e);
        }
    }

}
