/*
 * Click handler that resets the fragment's search view. It removes focus first, then sets an empty
 * query with submit true, so the empty query is submitted.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.TagsFragment;

public class TagsSearchClickListener implements View.OnClickListener {
    public final TagsFragment fragment;

    public TagsSearchClickListener(TagsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        TagsFragment.getSearchView(fragment).clearFocus();
        TagsFragment.getSearchView(fragment).setQuery("", true);
    }
}
