package unnamed;

import com.brideza.enterprise.fragment.QRDexFragment;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

/**
 * Only one QR-dex row stays swiped open: opening a row closes the others.
 */
public class SwipeStateListener extends SimpleSwipeListener {
    public final QRDexFragment.CardAdapter adapter;

    public SwipeStateListener(QRDexFragment.CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onStartOpen(SwipeLayout layout) {
        adapter.closeAllExcept(layout);
    }
}
