/*
 * Drives QR-dex card searches from the search view. The listener is also the Runnable it schedules
 * on a main-looper Handler, and pendingQuery keeps the last non-empty text for that delayed run.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.QRDexFragment;

/**
 * Card search of the QR-dex. Typing is debounced by one second; cleared text and a submit load
 * page 1 at once.
 */
public class QueryTextListener implements SearchView.OnQueryTextListener, Runnable {
    public final QRDexFragment fragment;
    public Handler handler;
    public String pendingQuery = "";

    public QueryTextListener(QRDexFragment fragment) {
        this.fragment = fragment;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Cancelling the queued run first means only the last edit within a second fires: typing
        // "a" then "ab" quickly loads once, for "ab".
        handler.removeCallbacks(this);
        if (Global.isDataExist(query)) {
            pendingQuery = query;
            handler.postDelayed(this, 1000);
        } else {
            fragment.loadCardList(true, 1, query);
        }
        // Returning false leaves the search view's default handling in place.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // A submit cancels any queued run, so the same query is not loaded a second time a moment
        // later.
        handler.removeCallbacks(this);
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadCardList(false, 1, query);
        fragment.searchView.clearFocus();
        return false;
    }

    /**
     * The debounced search.
     */
    @Override
    public void run() {
        fragment.swipeRefresh.setRefreshing(true);
        fragment.loadCardList(false, 1, pendingQuery);
    }
}
