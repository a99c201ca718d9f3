/*
 * Item click handler for the main card list. The clicked position indexes the data list of the
 * fragment's adapter, and the card found there is passed to the fragment to show its details.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;
import com.google.gson.Gson;

public class MainListItemClickListener implements AdapterView.OnItemClickListener {

    public final MainListFragment fragment;

    public MainListItemClickListener(final MainListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // position has to lie within the data list; position 0, for example, picks its first card.
        CardsItem cardsItem = MainListFragment.getAdapter(fragment).getData().get(position);
        Gson gson = new Gson();
        gson.toJson(cardsItem);
        MainListFragment.showCardInfo(fragment, cardsItem);
    }
}
