/*
 * Click handler for a row's views count that asks the list fragment, reached through the adapter,
 * to load the stats list for that row's card.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;

/**
 * Tapping a card's views count lists the contacts behind it (identifier 3).
 */
public class ViewsCountClickListener implements View.OnClickListener {
    public final MainListFragment.CardAdapter adapter;
    /**
     * Bound when the row's listener is built, so each click reports the card of its own row.
     */
    public final CardsItem item;

    public ViewsCountClickListener(MainListFragment.CardAdapter adapter, CardsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.loadStatsList(item, 3);
    }
}
