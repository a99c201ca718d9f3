package unnamed;

import android.view.MenuItem;

import com.brideza.enterprise.design.MyPopupMenu;
import com.brideza.enterprise.fragment.ContactsFragment;

/**
 * The contacts sort popup holds the same items as the options menu (sort, show, import, export),
 * so a pick is handled there.
 */
public class ContactsPopupMenuItemListener implements MyPopupMenu.OnMenuItemClickListener {
    public final ContactsFragment fragment;

    public ContactsPopupMenuItemListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return fragment.onOptionsItemSelected(item);
    }
}
