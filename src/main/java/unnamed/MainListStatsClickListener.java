/*
 * Handles the stats button on a swipeable card row. It closes the swipe, reads the row position
 * back from positionView's tag, fetches that card from the adapter, and asks the adapter's
 * fragment to open its stats.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;
import com.daimajia.swipe.SwipeLayout;

/**
 * Stats action on a swiped card row; the row's position is kept as the tag of positionView.
 */
public class MainListStatsClickListener implements View.OnClickListener {
    public final MainListFragment.CardAdapter adapter;
    public final SwipeLayout swipeLayout;
    public final TextView positionView;

    public MainListStatsClickListener(MainListFragment.CardAdapter adapter, SwipeLayout swipeLayout, TextView positionView) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.positionView = positionView;
    }

    @Override
    public void onClick(View v) {
        swipeLayout.close();
        // The tag is parsed through its string form, so a tag of 3 or "3" selects adapter item 3.
        int position = Integer.parseInt(positionView.getTag().toString());
        CardsItem item = adapter.getItem(position);
        adapter.fragment.openStats(item);
    }
}
