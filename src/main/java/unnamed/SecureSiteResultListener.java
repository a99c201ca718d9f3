/*
 * Success and failure callbacks for the request that saves a secure-site message and link to a
 * beacon. On success the reply text is not parsed: the attachment is rebuilt from the dialog's
 * current fields and serialized with Gson into the beacon's attachment_json beside broadcast_title
 * and broadcast_url. The dialog is then dismissed and the updated beacon is passed to its yes
 * listener. On error, a dialog shows the message on the dialog's activity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONBeaconAttachment;
import com.brideza.enterprise.model.BeaconTargetingItem;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * The beacon now broadcasts the saved message and link: the beacon item takes what was sent, the
 * dialog closes and the caller gets the updated beacon.
 */
public class SecureSiteResultListener implements ConnectionListener {
    public final DialogBeaconSecureSite dialog;

    public SecureSiteResultListener(DialogBeaconSecureSite dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) dialog.activity, error, true);
    }

    @Override
    public void onResult(String result) {
        JSONBeaconAttachment attachment = new JSONBeaconAttachment();
        attachment.title = dialog.messageEdit.getText().toString();
        attachment.url = dialog.urlEdit.getText().toString();
        // Targeting goes in only when a schedule was saved and its check box is still ticked;
        // otherwise no targeting list is created here.
        if (dialog.targetingItem != null && dialog.scheduleCheck.isChecked()) {
            attachment.targeting = new ArrayList<BeaconTargetingItem>();
            attachment.targeting.add(dialog.targetingItem);
        }
        BeaconItem beacon = dialog.beaconItem;
        beacon.broadcast_title = attachment.title;
        beacon.broadcast_url = attachment.url;
        beacon.attachment_json = new Gson().toJson(attachment);

        dialog.dismiss();
        if (dialog.yesClickListener != null) {
            dialog.yesClickListener.buttonClicked(beacon);
        }
    }
}
