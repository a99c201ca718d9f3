/*
 * Handles the server reply to a connect action from the channel bottom dialog. An error shows an
 * error dialog. A result first lowers the global invite-request count if the item was in state
 * "4". It then stores the reply's is_current_status on the item and, when the dialog has an item
 * listener, notifies that listener and dismisses the dialog.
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

public class ChannelConnectCallback implements ConnectionListener {
    public final BottomDialogChannelMore dialog;
    public final ChannelListItem item;

    public ChannelConnectCallback(BottomDialogChannelMore dialog, ChannelListItem item)
    {
        this.dialog = dialog;
        this.item = item;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) BottomDialogChannelMore.getActivity(dialog), error, true);
    }

    @Override
    public void onResult(String result) {
        // The switch runs before the status is overwritten below, so the decrement is based on the
        // item's previous state.
        switch (item.getIs_connect()) {
            case "4":
                Global.ChannelInviteRequest--;
                break;
        }

        try {
            JSONObject json = new JSONObject(result);
            // getString throws JSONException if the key is missing. That case is only reported
            // through Global.error: the item keeps its state and the dialog stays open, although
            // the decrement above has already happened.
            String is_current_status = json.getString("is_current_status");
            item.setIs_connect(is_current_status);
            if (BottomDialogChannelMore.getItemListener(dialog) != null)
            {
                BottomDialogChannelMore.getItemListener(dialog).buttonClicked();
                dialog.dismiss();
            }
        }
        catch (JSONException e) {
            Global.error(e);
        }

    }
}
