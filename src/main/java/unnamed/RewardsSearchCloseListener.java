/*
 * Closes the rewards search: it clears the filter, reloads the first page and collapses the search
 * menu item.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import com.brideza.enterprise.fragment.RewardsFragment;

public class RewardsSearchCloseListener implements View.OnClickListener {

    public final RewardsFragment fragment;
    public final MenuItem menuItem;

    public RewardsSearchCloseListener(RewardsFragment r, MenuItem mi) {
        fragment = r;
        menuItem = mi;
    }

    @Override
    public void onClick(View v) {
        // The filter is cleared before loadPage, so the reload of page 1 at the current level is
        // not filtered.
        RewardsFragment.setFilter(fragment, "");
        RewardsFragment.loadPage(fragment, RewardsFragment.getCurrentLevel(), 1);
        menuItem.collapseActionView();
    }

}
