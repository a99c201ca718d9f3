/*
 * Turns search-view edits into tag requests for page 1, keeping at most one delayed search queued
 * on the main-thread handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.TagsFragment;

/**
 * Tag search from the search view. Typing is debounced by one second (TagsRefreshRunnable runs
 * the search); cleared text and a submit search at once.
 */
public class TagsSearchCallback implements SearchView.OnQueryTextListener {
    public final TagsFragment fragment;
    public Handler handler;
    /**
     * Holds the most recent delayed search so that later edits and submits can cancel it.
     */
    public Runnable pendingSearch;

    public TagsSearchCallback(TagsFragment fragment) {
        this.fragment = fragment;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Cancelling first means only the last edit within a second triggers a search; typing "ab"
        // posts a search for "a", then replaces it with one for "ab".
        handler.removeCallbacks(pendingSearch);
        if (Global.isDataExist(query)) {
            pendingSearch = new TagsRefreshRunnable(this, query);
            handler.postDelayed(pendingSearch, 1000);
        } else {
            fragment.requestTags(true, 1, query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        handler.removeCallbacks(pendingSearch);
        fragment.swipeRefresh.setRefreshing(true);
        fragment.requestTags(false, 1, query);
        fragment.searchView.clearFocus();
        return false;
    }
}
