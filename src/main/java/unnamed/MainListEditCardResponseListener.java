package unnamed;

import android.content.Intent;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

/**
 * Reply to loading a card for "Edit" on its swiped row: opens the card editor with the full card;
 * a universal-template card gets the template editor offered instead.
 */
public class MainListEditCardResponseListener implements ConnectionListener {
    public final MainListFragment fragment;
    public final CardsItem cardItem;

    public MainListEditCardResponseListener(MainListFragment fragment, CardsItem cardItem) {
        this.fragment = fragment;
        this.cardItem = cardItem;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // getCardInfo also refreshes the card in the shared card list.
        CardsItem card = Global.getCardInfo(fragment.getActivity(), result);
        // A reply without the card falls back to the row's own item.
        if (!Global.isDataExist(card.card_id)) {
            card = cardItem;
        }
        String cardJson = new Gson().toJson(card);
        if (!Global.isUniversalTempEdit(fragment.getActivity(), card, cardJson)) {
            Intent intent = new Intent(fragment.getActivity(), AddNewVBC.class);
            intent.putExtra("CARD_ITEM", cardJson);
            fragment.startActivity(intent);
        }
    }
}
