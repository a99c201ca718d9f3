/*
 * Handles a connection reply for a DialogAdditionalData. onResult reads additional_id from the
 * JSON reply, closes the dialog and passes an AdditionalDataItem built from that id and the stored
 * label and detail to the dialog's listener, when one is set. Connection errors and parse errors
 * both end in an error dialog on the dialog's host activity, which is cast to FragmentActivity.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogAdditionalData;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.model.AdditionalDataItem;

import org.json.JSONException;
import org.json.JSONObject;

public class AdditionalDataResultListener implements ConnectionListener {

    public final DialogAdditionalData dialog;
    /**
     * label and detail are captured when the listener is created and go into the resulting
     * AdditionalDataItem unchanged.
     */
    public final String label, detail;

    public AdditionalDataResultListener(DialogAdditionalData dialog, String label, String detail) {
        this.dialog = dialog;
        this.label = label;
        this.detail = detail;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogAdditionalData.getHostActivity(dialog), error, true);
    }

    @Override
    public void onResult(String result) {
        String additional_id;
        try {
            // The dialog is dismissed only after additional_id parses. On a JSONException it stays
            // open, the error is logged and an error dialog is shown.
            JSONObject object = new JSONObject(result);
            additional_id = object.getString("additional_id");
            dialog.dismiss();
            // The listener is optional; with none set the dialog still closes and the parsed id is
            // dropped.
            if (DialogAdditionalData.getListener(dialog) != null) {
                DialogAdditionalData.getListener(dialog).buttonClicked(new AdditionalDataItem(additional_id,label,detail));
            }
        } catch (JSONException e1) {
            Global.error(e1);
            // Parse failures go through onError, so they look the same as connection failures,
            // with the JSONException message as the text.
            onError(e1.getMessage());
        }
    }
}
