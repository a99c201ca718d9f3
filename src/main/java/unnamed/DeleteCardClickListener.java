package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.fragment.QRDexFragment;
import com.daimajia.swipe.SwipeLayout;

/**
 * Delete action on a swiped QR-dex row; the row's position is kept as the tag of positionView.
 */
public class DeleteCardClickListener implements View.OnClickListener {
    public final QRDexFragment.CardAdapter adapter;
    public final SwipeLayout swipeLayout;
    public final TextView positionView;

    public DeleteCardClickListener(QRDexFragment.CardAdapter adapter, SwipeLayout swipeLayout, TextView positionView) {
        this.adapter = adapter;
        this.swipeLayout = swipeLayout;
        this.positionView = positionView;
    }

    @Override
    public void onClick(View v) {
        // Closed first, so the row does not stay open behind the confirmation.
        swipeLayout.close();
        int position = Integer.parseInt(positionView.getTag().toString());
        adapter.getFragment().showDeleteDialog(position);
    }
}
