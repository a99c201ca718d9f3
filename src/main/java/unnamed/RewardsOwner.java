package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.SearchView;

import com.brideza.enterprise.fragment.RewardsFragment;

/**
 * Member search of the rewards screen. Typing is debounced by one second (RewardsRefreshRunnable
 * stores the filter and loads page 1); a submit searches at once.
 */
public class RewardsOwner implements SearchView.OnQueryTextListener {
    public final RewardsFragment fragment;
    public Handler handler;
    public Runnable pendingSearch;

    public RewardsOwner(RewardsFragment fragment) {
        this.fragment = fragment;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onQueryTextChange(String query) {
        handler.removeCallbacks(pendingSearch);
        pendingSearch = new RewardsRefreshRunnable(this, query);
        handler.postDelayed(pendingSearch, 1000);
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        handler.removeCallbacks(pendingSearch);
        new RewardsRefreshRunnable(this, query).run();
        return false;
    }
}
