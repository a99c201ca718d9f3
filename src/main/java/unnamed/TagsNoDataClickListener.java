/*
 * Click handler for the tags empty view. It clears search focus, then either empties the query or
 * requests tags directly.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.TagsFragment;

public class TagsNoDataClickListener implements View.OnClickListener {
    public final TagsFragment fragment;

    public TagsNoDataClickListener(TagsFragment tagsFragment) {
        fragment = tagsFragment;
    }

    @Override
    public void onClick(View v) {
        TagsFragment.getSearchView(fragment).clearFocus();
        // If query text exists, setQuery with submit true clears it and submits the empty query.
        // Otherwise tags are requested with true, 1 and an empty string.
        if (Global.isDataExist(TagsFragment.getSearchView(fragment).getQuery().toString())) {
            TagsFragment.getSearchView(fragment).setQuery("", true);
        } else {
            TagsFragment.requestTagsOf(fragment,true, 1, "");
        }
    }
}
