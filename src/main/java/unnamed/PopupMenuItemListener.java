package unnamed;

import android.view.MenuItem;

import com.brideza.enterprise.design.MyPopupMenu;
import com.brideza.enterprise.fragment.ChatFragment;

/**
 * The chat popup holds the options-menu items (sort, status, online users), so a pick is handled
 * there.
 */
public class PopupMenuItemListener implements MyPopupMenu.OnMenuItemClickListener {
    public final ChatFragment fragment;

    public PopupMenuItemListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
