package unnamed;

import com.brideza.enterprise.fragment.QRDexFragment;
import com.daimajia.swipe.SwipeLayout;

/**
 * A double tap on a QR-dex row opens its delete action; on the open action it closes the row.
 */
public class SwipeDoubleClickListener implements SwipeLayout.DoubleClickListener {
    public final QRDexFragment.CardAdapter adapter;

    public SwipeDoubleClickListener(QRDexFragment.CardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDoubleClick(SwipeLayout layout, boolean surface) {
        if (surface) {
            adapter.closeAllExcept(layout);
            layout.open(true);
        } else {
            layout.close(true);
        }
    }
}
