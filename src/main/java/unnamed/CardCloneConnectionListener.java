package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.PromotionalCardsFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

/**
 * Handles the server reply to cloning a promotional card. An error is shown in an error dialog
 * over the fragment's activity. A successful response is parsed into a CardsItem and opened in
 * AddNewVBC.
 */
public class CardCloneConnectionListener implements ConnectionListener {
    public final PromotionalCardsFragment fragment;

    public CardCloneConnectionListener(PromotionalCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String response) {
        CardsItem theItem = Global.getCardInfo(response);

        Intent mainIntent;

        mainIntent = new Intent(fragment.getActivity(), AddNewVBC.class);
        // The card travels as a Gson JSON string, so the receiving activity has to parse it back
        // into a CardsItem; IS_CLONE and IS_CLONE_MINE are both set to true.
        mainIntent.putExtra("CARD_ITEM", new Gson().toJson(theItem));
        mainIntent.putExtra("IS_CLONE", true);
        mainIntent.putExtra("IS_CLONE_MINE", true);
        fragment.startActivity(mainIntent);
    }
}
