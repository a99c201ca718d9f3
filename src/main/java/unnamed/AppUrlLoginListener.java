/*
 * Completes a login made after a URL is chosen in DialogAppUrl. On failure it writes the dialog's
 * previous URL back, serialized to JSON, and then shows the error. On success it parses the reply,
 * stores the returned subscription, and runs the dialog's completion step.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogAppUrl;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONLoginRes;
import com.google.gson.Gson;

public class AppUrlLoginListener implements ConnectionListener {
    public final DialogAppUrl dialog;

    public AppUrlLoginListener(DialogAppUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(String msg) {
        // The URL is restored before the dialog appears, so the setting has already been rolled
        // back when the user sees the error.
        Global.setAppUrl(DialogAppUrl.getActivity(dialog), new Gson().toJson(DialogAppUrl.getPreviousUrl(dialog)));
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogAppUrl.getActivity(dialog), msg, true);
    }

    @Override
    public void onResult(String response) {
        JSONLoginRes object = new Gson().fromJson(response, JSONLoginRes.class);
        Global.setUserSubs(DialogAppUrl.getActivity(dialog), object.subscription);
        DialogAppUrl.runCompleteSelection(dialog);
    }
}
