/*
 * Binds one card row to its sends-count view. A tap passes that card and the list kind to the
 * fragment that owns the adapter, which loads the list.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;

/**
 * Tapping a card's sends count lists the contacts behind it (identifier 2).
 */
public class SendsCountClickListener implements View.OnClickListener {
    public final MainListFragment.CardAdapter adapter;
    public final CardsItem item;

    public SendsCountClickListener(MainListFragment.CardAdapter adapter, CardsItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.fragment.loadStatsList(item, 2);
    }
}
