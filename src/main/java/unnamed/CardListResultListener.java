package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.CardListFragment;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

import java.util.List;

/**
 * Pages of my cards shared with the contact. Pages are requested until the server reports no
 * more; then the loading dialog closes and the list shows every card, numbered as on the main
 * card screen.
 */
public class CardListResultListener implements ConnectionListener {
    public final CardListFragment fragment;

    public CardListResultListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        JSONGetCardListRes res = new Gson().fromJson(result, JSONGetCardListRes.class);
        if (fragment.page == 1)
            fragment.cards.clear();
        if (res.cards != null)
            fragment.cards.addAll(res.cards);

        if (res.cards_more) {
            fragment.page++;
            fragment.loadCards();
            return;
        }

        List<CardsItem> myCards = MainFragment.getCardsList(false);
        for (CardsItem card : fragment.cards) {
            for (CardsItem mine : myCards) {
                if (mine.card_id.equals(card.card_id)) {
                    card.setCardNum(mine.getCardNum());
                    break;
                }
            }
        }

        fragment.loadingDialog.dismiss();
        fragment.adapter = fragment.new CardAdapter(fragment.cards);
        fragment.listView.setAdapter(fragment.adapter);
    }

    @Override
    public void onError(String error) {
        fragment.loadingDialog.dismiss();
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }
}
