/*
 * Click handler for the chat list search control; it first drops focus from the search view and
 * then acts only while the fragment is in search mode.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ChatListFragment;

public class SearchClickListener implements View.OnClickListener {

    public final ChatListFragment fragment;

    public SearchClickListener(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.searchChatter.clearFocus();
        if (ChatListFragment.isSearchMode(fragment)) {
            if (Global.isDataExist(fragment.searchChatter.getQuery().toString())) {
                // Setting an empty query with submit set to true also fires the search view's
                // submit handling.
                fragment.searchChatter.setQuery("", true);
            } else {
                // When Global.isDataExist rejects the query text, the chat customers are fetched
                // again from page 1 with an empty query.
                fragment.getChatCustomer(true, 1, "");
            }
        }
    }
}
