package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ActivityFragment;

/**
 * Click handler that clears the fragment's search view. It drops focus first, then sets an empty
 * query with true for the submit flag.
 */
public class ClearSearchClickListener implements View.OnClickListener {
    public final ActivityFragment fragment;

    public ClearSearchClickListener(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ActivityFragment.getSearchView(this.fragment).clearFocus();
        ActivityFragment.getSearchView(this.fragment).setQuery("", true);
    }
}
