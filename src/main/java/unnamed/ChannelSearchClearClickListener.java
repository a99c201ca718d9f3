/*
 * Clears a channel search: the fragment's search view loses focus, then gets an empty query with
 * submit set to true, so the empty query is also submitted.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ChannelSearchFragment;

public class ChannelSearchClearClickListener implements View.OnClickListener {
    public final ChannelSearchFragment fragment;

    public ChannelSearchClearClickListener(ChannelSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ChannelSearchFragment.getSearchView(fragment).clearFocus();
        ChannelSearchFragment.getSearchView(fragment).setQuery("", true);
    }
}
