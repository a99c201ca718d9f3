/*
 * Handles the server reply for AddNewVBC. It parses the reply with Gson, updates the static
 * MainFragment.mCards list, then hands the raw response to notifyCardSaved. On error it dismisses
 * the loading state and shows an error dialog.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONGetCardMoreRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

public class CardMoreResultListener implements ConnectionListener {
    public final AddNewVBC vbcActivity;

    public CardMoreResultListener(AddNewVBC vbcActivity) {
        this.vbcActivity = vbcActivity;
    }

    @Override
    public void onError(String response) {
        AddNewVBC.dismissLoadingFor(vbcActivity);
        GlobalDialogs.showErrorDialog(vbcActivity, response, true);
    }

    @Override
    public void onResult(String response) {
        JSONGetCardMoreRes jsonGetCardMoreRes = new Gson().fromJson(response, JSONGetCardMoreRes.class);

        if (AddNewVBC.getIsUpdate(vbcActivity)) {
            // In update mode, the card is replaced at the index getCardPosition returns, then an
            // empty CardsItem is appended. List.set throws if that index lies outside the list.
            // Promotional cards leave the list untouched in both modes.
            if (jsonGetCardMoreRes.card != null && MainFragment.mCards.size() > 0 && !AddNewVBC.getIsPromotional(vbcActivity)) {
                int position = MainFragment.getCardPosition(jsonGetCardMoreRes.card.card_id);
                MainFragment.mCards.set(position, jsonGetCardMoreRes.card);
                MainFragment.mCards.add(new CardsItem());
            }
        } else {
            // A new non-promotional card is appended as parsed, null included, without the checks
            // the update branch makes.
            if (!AddNewVBC.getIsPromotional(vbcActivity))
                MainFragment.mCards.add(jsonGetCardMoreRes.card);
        }

        // Loading is dismissed before notifyCardSaved receives the raw response string.
        AddNewVBC.dismissLoadingFor(vbcActivity);
        AddNewVBC.notifyCardSaved(vbcActivity, response);
    }
}
