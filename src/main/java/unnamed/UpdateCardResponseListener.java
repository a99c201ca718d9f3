/*
 * Handles the save reply of a card edit by reading card_id from the JSON and asking the activity
 * to fetch that card.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The edited card is loaded again by the id the reply carries; its fetch listener opens the
 * preview.
 */
public class UpdateCardResponseListener implements ConnectionListener {
    public final AddNewUnivVBC activity;

    public UpdateCardResponseListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        // Loading is dismissed on both failure paths; on success it is not dismissed here, while
        // the card fetch goes on.
        activity.dismissLoading();
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        try {
            // getString throws JSONException when card_id is missing or the reply is not a JSON
            // object, which lands in the catch below.
            String cardId = new JSONObject(result).getString("card_id");
            activity.fetchCardById(cardId);
        } catch (JSONException e) {
            activity.dismissLoading();
            Global.error(e);
        }
    }
}
