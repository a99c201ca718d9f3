/*
 * Search button handler that drops focus from the search view and then either clears a query that
 * holds text or, when the query is empty, fetches channels again.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ChannelSearchFragment;

public class SearchButtonClickListener implements View.OnClickListener
{
    public final ChannelSearchFragment fragment;

    public SearchButtonClickListener(ChannelSearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        ChannelSearchFragment.getSearchView(fragment).clearFocus();
        if (Global.isDataExist(ChannelSearchFragment.getSearchView(fragment).getQuery().toString()))
        {
            // Passing true submits the cleared query, so the search view's query listener also
            // runs.
            ChannelSearchFragment.getSearchView(fragment).setQuery("", true);
        } else
        {
            // Fetches page 1 with an empty search term.
            ChannelSearchFragment.fetchChannels(fragment, true, 1, "");
        }
    }
}
