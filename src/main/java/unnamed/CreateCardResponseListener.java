package unnamed;

import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to creating a universal-template card: loads the new card by its id; that reply opens
 * the preview.
 */
public class CreateCardResponseListener implements ConnectionListener {
    public final AddNewUnivVBC activity;

    public CreateCardResponseListener(AddNewUnivVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        activity.dismissLoading();
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        try {
            String cardId = new JSONObject(result).getString("card_id");
            // The loading dialog shown by collectFormData stays up until the card is loaded.
            activity.fetchCardById(cardId);
        } catch (JSONException e) {
            activity.dismissLoading();
            Global.error(e);
        }
    }
}
