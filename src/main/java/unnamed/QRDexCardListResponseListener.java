/*
 * Handles the server reply for one page of the QR-dex card list. It parses the JSON with Gson into
 * the fragment's shared cards list and redraws through refreshAdapter. The page number is fixed
 * when the listener is built, so a late reply still knows which page it answered.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.QRDexFragment;
import com.brideza.enterprise.json.JSONGetCardListRes;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * Reply to one page of the QR-dex list: page 1 replaces the list and restarts paging, later
 * pages are appended.
 */
public class QRDexCardListResponseListener implements ConnectionListener {
    public final QRDexFragment fragment;
    public final int page;

    public QRDexCardListResponseListener(QRDexFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onError(String error) {
        // Stops a running refresh spinner.
        fragment.refreshEmptyState();
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONGetCardListRes res = new Gson().fromJson(result, JSONGetCardListRes.class);
        // Besides getting a new list, the page counter goes back to startPage and listOffset goes
        // back to 0, so later page requests count from the start again.
        if (page == 1) {
            fragment.cards = new ArrayList<>();
            fragment.page = fragment.startPage;
            fragment.listOffset = 0;
        }
        // A reply without a cards array adds nothing but still refreshes the adapter, so an empty
        // page 1 shows as an empty list.
        if (res.cards != null) {
            fragment.cards.addAll(res.cards);
        }
        fragment.refreshAdapter();
    }
}
