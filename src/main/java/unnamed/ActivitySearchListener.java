/*
 * Debounces SearchView typing for an ActivityFragment. A query for which Global.isDataExist holds
 * schedules a delayed refresh on the main thread, and any other query reloads at once. Submitting
 * reloads with the refresh indicator shown.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ActivityFragment;

public class ActivitySearchListener implements SearchView.OnQueryTextListener {
    public final ActivityFragment fragment;
    public Handler handler;
    public Runnable searchRunnable;

    public ActivitySearchListener(ActivityFragment activityFragment) {
        this.fragment = activityFragment;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public boolean onQueryTextChange(String query){
        if(Global.isDataExist(query)) {
            // Removing the pending runnable before posting a new one means only the last change
            // within 1000 ms triggers a load, e.g. typing three letters quickly runs one search.
            handler.removeCallbacks(searchRunnable);
            searchRunnable = new ActivityFragmentRefreshTask(this, query);
            handler.postDelayed(searchRunnable, 1000);
        }
        else {
            handler.removeCallbacks(searchRunnable);
            ActivityFragment.loadActivities(fragment, true, 1, query);
        }

        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        ActivityFragment.getRefreshLayout(fragment).setRefreshing(true);
        ActivityFragment.loadActivities(fragment, false, 1, query);
        ActivityFragment.getSearchView(fragment).clearFocus();
        return false;
    }
}
