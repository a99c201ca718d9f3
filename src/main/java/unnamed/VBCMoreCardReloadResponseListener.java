package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCMoreFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

/**
 * Reply to reloading the card after it was edited: the actions screen and the shared card list
 * take the saved card, and the "card updated" flag is cleared.
 */
public class VBCMoreCardReloadResponseListener implements ConnectionListener {
    public final VBCMoreFragment fragment;

    public VBCMoreCardReloadResponseListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // getCardInfo also puts the saved card into the shared card list.
        CardsItem card = Global.getCardInfo(fragment.getActivity(), result);
        Global.isCardUpdated = false;
        if (!Global.isDataExist(card.card_id)) {
            return;
        }
        fragment.card = card;
        fragment.cardJson = new Gson().toJson(card);
        fragment.loadResources();
    }
}
