/*
 * Query listener for the channel search view. pendingSearch holds the single delayed search posted
 * on the main-thread handler. Every submit or change removes it first, so only the latest typed
 * query can run. Both callbacks return false, which leaves the search view's default handling in
 * place.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ChannelSearchFragment;

/**
 * Channel search box: typing is debounced (a search runs once typing pauses for a second, see
 * ChannelSearchRunnable); clearing or submitting searches at once.
 */
public class ChannelSearchHolder implements SearchView.OnQueryTextListener {
    public final ChannelSearchFragment fragment;
    public Handler handler;
    public Runnable pendingSearch;

    public ChannelSearchHolder(ChannelSearchFragment fragment) {
        this.fragment = fragment;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        handler.removeCallbacks(pendingSearch);
        ChannelSearchFragment.fetchChannels(fragment, true, 1, query);
        ChannelSearchFragment.getSearchView(fragment).clearFocus();
        return false;
    }

    @Override
    public boolean onQueryTextChange(String query) {
        handler.removeCallbacks(pendingSearch);
        if (Global.isDataExist(query)) {
            pendingSearch = new ChannelSearchRunnable(this, query);
            // For example, typing "ab" quickly posts a search for "a" and removes it on the next
            // keystroke. It then posts "ab", which runs 1000 ms after the last keystroke.
            handler.postDelayed(pendingSearch, 1000);
        } else {
            ChannelSearchFragment.fetchChannels(fragment, true, 1, query);
        }
        return false;
    }
}
