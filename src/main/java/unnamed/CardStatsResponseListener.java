package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.json.JSONGetCardPerStatsRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

/**
 * Reply to reloading one card's send/view counts after it was sent: the card in the shared list
 * takes the new counts and the list redraws.
 */
public class CardStatsResponseListener implements ConnectionListener {
    public final MainListFragment fragment;
    public final String cardId;

    public CardStatsResponseListener(MainListFragment fragment, String cardId) {
        this.fragment = fragment;
        this.cardId = cardId;
    }

    /**
     * On error the card keeps its previous counts.
     */
    @Override
    public void onError(String error) {
    }

    @Override
    public void onResult(String result) {
        JSONGetCardPerStatsRes res = new Gson().fromJson(result, JSONGetCardPerStatsRes.class);
        for (CardsItem card : MainFragment.mCards) {
            if (cardId != null && cardId.equals(card.card_id)) {
                card.total_sent = res.stat.total_sent;
                card.total_opened = res.stat.total_opened;
                break;
            }
        }
        if (fragment.adapter != null) {
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
