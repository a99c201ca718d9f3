package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to creating a card: loads the new card by its id; that reply opens the preview.
 */
public class CardAddResultListener implements ConnectionListener {
    public final AddNewVBC activity;

    public CardAddResultListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        AddNewVBC.callDismissLoading(activity);
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        try {
            String cardId = new JSONObject(result).getString("card_id");
            // The loading dialog shown by buildCardFromForm stays up until the card is loaded.
            AddNewVBC.callGetCardInfo(activity, cardId);
        } catch (JSONException e) {
            AddNewVBC.callDismissLoading(activity);
            Global.error(e);
        }
    }
}
