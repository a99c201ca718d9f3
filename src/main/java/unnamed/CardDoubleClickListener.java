package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;
import com.daimajia.swipe.SwipeLayout;

/**
 * Double tap on a card row: opens that card's actions screen. The row's position is kept as the
 * tag of its title view (set in fillValues).
 */
public class CardDoubleClickListener implements SwipeLayout.DoubleClickListener {
    public final MainListFragment.CardAdapter adapter;

    public CardDoubleClickListener(MainListFragment.CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDoubleClick(SwipeLayout layout, boolean surface) {
        View titleView = layout.findViewById(R.id.txt_vbc_name);
        if (titleView == null || titleView.getTag() == null) {
            return;
        }
        int position = Integer.parseInt(titleView.getTag().toString());
        CardsItem item = MainListFragment.CardAdapter.getCards(adapter).get(position);
        adapter.fragment.showCardInfo(item);
    }
}
