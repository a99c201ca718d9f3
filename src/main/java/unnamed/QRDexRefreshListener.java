/*
 * Handles pull-to-refresh for the QR-dex card list.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.QRDexFragment;

/**
 * Pull-to-refresh reloads page 1 of the cards for the current query.
 */
public class QRDexRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final QRDexFragment fragment;

    public QRDexRefreshListener(QRDexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // The query is read at refresh time, so an active search stays applied; false is passed
        // here, while the empty-state reload passes true.
        fragment.loadCardList(false, 1, fragment.searchView.getQuery().toString());
    }
}
