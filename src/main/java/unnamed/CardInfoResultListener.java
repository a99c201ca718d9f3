/*
 * Handles the card-info request made from a customer search dialog: errors appear in an error
 * dialog over the dialog's activity, while a result is converted by Global.getCardInfo, serialized
 * to JSON with Gson and passed to the dialog's listener with the isForced flag.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.google.gson.Gson;

public class CardInfoResultListener implements ConnectionListener {
    public final DialogSearchCustTemplate dialog;
    public final boolean isForced;

    public CardInfoResultListener(DialogSearchCustTemplate dialog, boolean isForced) {
        this.dialog = dialog;
        this.isForced = isForced;
    }

    @Override
    public void onError(String result) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogSearchCustTemplate.getActivity(dialog), result, true);
    }

    @Override
    public void onResult(String result) {
        String json = new Gson().toJson(Global.getCardInfo(result));
        // The dialog is dismissed before the listener is called, and also when no listener is set.
        dialog.dismiss();
        if (DialogSearchCustTemplate.getListener(dialog) != null) {
            DialogSearchCustTemplate.getListener(dialog).buttonClicked(null, json, isForced);
        }
    }
}
