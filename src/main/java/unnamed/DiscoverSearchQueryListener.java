/*
 * Delays searching while the user types. Each text change that Global.isDataExist accepts cancels
 * any pending search and posts a new DelayedSearchTask one second later on the main looper, so
 * only the last text of a burst is searched. Submitting searches page 1 at once; other text
 * cancels the pending search and searches immediately.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.DiscoverSearchFragment;

public class DiscoverSearchQueryListener implements SearchView.OnQueryTextListener
{
    public final DiscoverSearchFragment searchFragment;

    public Handler searchHandler;

    public Runnable searchRunnable;

    public DiscoverSearchQueryListener(DiscoverSearchFragment searchFragment)
    {
        this.searchFragment = searchFragment;

        searchHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        DiscoverSearchFragment.search(searchFragment, true, 1, query);
        DiscoverSearchFragment.getSearchView(searchFragment).clearFocus();

        // Returning false lets the SearchView carry out its default submit action as well.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText)
    {
        if (Global.isDataExist(newText))
        {
            searchHandler.removeCallbacks(searchRunnable);
            searchRunnable = new DelayedSearchTask(this, newText);
            // Typing 'a' then 'b' within a second cancels the search for 'a', so only 'ab' is
            // searched, 1000 ms after the last change.
            searchHandler.postDelayed(searchRunnable, 1000);
        }
        else
        {
            searchHandler.removeCallbacks(searchRunnable);

            DiscoverSearchFragment.search(searchFragment, true, 1, newText);
        }

        return false;
    }
}
