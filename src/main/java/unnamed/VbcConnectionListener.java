/*
 * Handles the server reply for AddNewVBC. On success it reads card_id from the JSON reply and
 * loads that card. On error it dismisses the loading indicator and shows the message in an error
 * dialog.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal handler for AddNewVBC's connection listener.
 */
public class VbcConnectionListener implements ConnectionListener {
    public final AddNewVBC vbc;

    public VbcConnectionListener(AddNewVBC vbc) {
        this.vbc = vbc;
    }

    @Override
    public void onResult(String result_str) {
        try {
            JSONObject objres = new JSONObject(result_str);
            // A reply that is not JSON or has no card_id raises JSONException. That exception is
            // passed to Global.error, and no card is loaded.
            final String card_id = objres.getString("card_id");
            AddNewVBC.loadCardById(vbc, card_id);
        } catch (JSONException e1) {
            Global.error(e1);
        }

    }

    @Override
    public void onError(String str) {
        AddNewVBC.dismissLoadingFor(vbc);
        GlobalDialogs.showErrorDialog(vbc, str, true);
    }
}
