/*
 * Handles the reply to a promotional cards request. A successful reply is parsed with Gson, and
 * its cards are stored on the fragment before the pager is built. A failure hides both the pager
 * and its indicator, shows the error panel, and writes the message into the no-data text.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.PromotionalCardsFragment;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact's promotional cards fill the pager; an error replaces the pager with the error
 * panel and its message (as on the main card screen).
 */
public class CardListConnectionListener implements ConnectionListener {
    public final PromotionalCardsFragment fragment;

    public CardListConnectionListener(PromotionalCardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        List<CardsItem> cards = new Gson().fromJson(result, JSONGetCardListRes.class).cards;
        // A missing cards array becomes an empty list, so the fragment never stores null here.
        PromotionalCardsFragment.setCards(fragment, cards != null ? cards : new ArrayList<CardsItem>());
        // Runs after setCards, so the pager is built from the list just stored.
        PromotionalCardsFragment.initPager(fragment);
    }

    @Override
    public void onError(String error) {
        PromotionalCardsFragment.getErrorLayout(fragment).setVisibility(View.VISIBLE);
        PromotionalCardsFragment.getViewPager(fragment).setVisibility(View.GONE);
        PromotionalCardsFragment.getIndicator(fragment).setVisibility(View.GONE);
        PromotionalCardsFragment.getNoDataText(fragment).setText(error);
    }
}
