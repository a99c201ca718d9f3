/*
 * Forwards clicks on a MyPopupMenu item to the fragment's onOptionsItemSelected, so the popup
 * shares that handling and returns whether the fragment handled the item.
 */
package unnamed;

import android.view.MenuItem;

import com.brideza.enterprise.design.MyPopupMenu;
import com.brideza.enterprise.fragment.ActivityFragment;

public class ActivityMenuItemListener implements MyPopupMenu.OnMenuItemClickListener {
    public final ActivityFragment fragment;

    public ActivityMenuItemListener(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {

        return fragment.onOptionsItemSelected(item);
    }
}
