/*
 * Opens a card from the swipe list: it closes the swiped row, reads the card position stored in
 * the TextView's tag, and fetches that card's info through the adapter's fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;
import com.daimajia.swipe.SwipeLayout;

public class SwipeItemClickListener implements View.OnClickListener {

    public final SwipeLayout swipeLayout;
    public final TextView textView;
    public final MainListFragment.CardAdapter adapter;

    public SwipeItemClickListener(MainListFragment.CardAdapter adapter, SwipeLayout swipeLayout, TextView textView) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();

        // The tag must be a decimal position string; a null tag or a non-number throws. A tag of
        // "3" selects the fourth card.
        String sig = textView.getTag().toString();

        // Get Card clicked position
        int position = Integer.parseInt(sig);

        CardsItem item = MainListFragment.CardAdapter.getCards(adapter).get(position);

        MainListFragment.fetchCardInfo(adapter.fragment, item);
    }
}
