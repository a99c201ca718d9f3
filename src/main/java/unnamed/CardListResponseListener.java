/*
 * Collects the server's card list page by page into the shared static MainFragment.mCards. Page 1
 * replaces the list and later pages add to it. While a response sets cards_more, it moves to the
 * next page and requests again; only after the last page does it close the loading dialog and pass
 * the whole list to the fragment.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

import java.util.ArrayList;

public class CardListResponseListener implements ConnectionListener
{
    public final MainListFragment listFragment;

    public CardListResponseListener(MainListFragment fragment)
    {
        this.listFragment = fragment;
    }

    @Override
    public void onError(String error)
    {
        MainListFragment.getLoadingDialog(listFragment).dismiss();

        // On failure the card list is set to empty and the error text is shown in the empty-state
        // view.
        MainListFragment.setCardList(listFragment, new ArrayList<CardsItem>());

        MainListFragment.getEmptyText(listFragment).setText(error);
    }

    @Override
    public void onResult(String response)
    {
        JSONGetCardListRes cardsResponse = new Gson().fromJson(response, JSONGetCardListRes.class);

        if (MainListFragment.getPage(listFragment) == 1)
        {
            // A null cards array on page 1 becomes an empty list, so later addAll calls and
            // onCardsLoaded get a list.
            MainFragment.mCards = cardsResponse.cards == null ? new ArrayList<CardsItem>() : cardsResponse.cards;
        }
        else
        {
            if (cardsResponse.cards != null)
            {
                MainFragment.mCards.addAll(cardsResponse.cards);
            }
        }

        if (cardsResponse.cards_more)
        {
            // For example, a page 1 response with cards_more true moves to page 2 and requests it,
            // keeping the dialog open.
            MainListFragment.nextPage(listFragment);

            MainListFragment.requestCards(listFragment);
        }
        else
        {
            MainListFragment.getLoadingDialog(listFragment).dismiss();

            MainListFragment.onCardsLoaded(listFragment, MainFragment.mCards);
        }
    }
}
