package unnamed;

import com.brideza.enterprise.adapter.IntrosListAdapter;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

/**
 * Only one intro row stays swiped open: opening a row closes the others.
 */
public class IntroSwipeListener extends SimpleSwipeListener {
    public final IntrosListAdapter adapter;

    public IntroSwipeListener(IntrosListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        adapter.closeAllExcept(layout);
    }
}
