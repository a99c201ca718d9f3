package unnamed;

import com.brideza.enterprise.fragment.MainListFragment;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

/**
 * Swipe state of a card row: opening one row closes any other open row, so only one row's
 * actions show at a time.
 */
public class CardSwipeListener extends SimpleSwipeListener {
    public final MainListFragment.CardAdapter adapter;

    public CardSwipeListener(MainListFragment.CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        adapter.closeAllExcept(layout);
    }
}
