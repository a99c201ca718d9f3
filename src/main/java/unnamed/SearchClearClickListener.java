/*
 * Clear button for ActivityFragment's search. It resets Global.isRefreshActivity and removes focus
 * from the search view, then empties a present query. When the query is already empty, it reloads
 * activities from page 1 directly.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ActivityFragment;

public class SearchClearClickListener implements View.OnClickListener
{
    public final ActivityFragment fragment;

    public SearchClearClickListener(ActivityFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Global.isRefreshActivity = false;
        ActivityFragment.getSearchView(fragment).clearFocus();

        if (Global.isDataExist(ActivityFragment.getSearchView(fragment).getQuery().toString()))
        {
            // true also submits the empty query, not only sets it.
            ActivityFragment.getSearchView(fragment).setQuery("", true);
        } else
        {
            ActivityFragment.loadActivities(fragment, true, 1, "");

        }
    }
}
