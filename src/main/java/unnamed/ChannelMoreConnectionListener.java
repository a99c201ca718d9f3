/*
 * Handles the response to a channel status request. On success it copies is_current_status into
 * the held item, then notifies the dialog's item listener and dismisses the dialog.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.BottomDialogChannelMore;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.ChannelListItem;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelMoreConnectionListener implements ConnectionListener {
    public final BottomDialogChannelMore dialog;
    public final ChannelListItem item;

    public ChannelMoreConnectionListener(BottomDialogChannelMore dialog, ChannelListItem item) {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) BottomDialogChannelMore.getActivity(dialog), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONObject object;
        try {
            object = new JSONObject(result);
            // Malformed JSON or a missing key leaves the item unchanged and only logs the error.
            String status = object.getString("is_current_status");

            // The item is updated before the listener check, so it changes even when no listener
            // is set.
            item.setIs_connect(status);
            if (BottomDialogChannelMore.getItemListener(dialog) != null) {
                BottomDialogChannelMore.getItemListener(dialog).buttonClicked();
                // Dismissal happens only inside this branch; without a listener the dialog stays
                // open.
                dialog.dismiss();
            }
        } catch (JSONException e) {
            Global.error(e);
        }
    }
}
