/*
 * Receives the contacts list for one card's stats and hands it to the list fragment's stats
 * dialog. The card and identifier go along with it, both captured when the request was made.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.json.JSONGetStatContactsRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

/**
 * The contacts who were sent or who viewed the card go to the stats dialog.
 */
public class StatsListResponseListener implements ConnectionListener {
    public final MainListFragment fragment;
    public final CardsItem cardItem;
    /**
     * This is passed through unchanged from the request, so the dialog can tell which stats list
     * it shows.
     */
    public final int identifier;

    public StatsListResponseListener(MainListFragment fragment, CardsItem cardItem, int identifier) {
        this.fragment = fragment;
        this.cardItem = cardItem;
        this.identifier = identifier;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetStatContactsRes res = new Gson().fromJson(result, JSONGetStatContactsRes.class);
        fragment.showStatsDialog(cardItem, identifier, res.users);
    }
}
