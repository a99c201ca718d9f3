package unnamed;

import com.brideza.enterprise.fragment.DiscoverSearchFragment;

/**
 * The delayed discover search: page 1 for the text typed, once typing has paused.
 */
public class DelayedSearchTask implements Runnable {
    public final DiscoverSearchQueryListener listener;
    public final String query;

    public DelayedSearchTask(DiscoverSearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        DiscoverSearchFragment.search(listener.searchFragment, true, 1, query);
    }
}
