package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.fragment.ContactsTabFragment;

/**
 * The sort button (shown on the contacts tab only) opens the contacts' sort menu.
 */
public class SortClickListener implements View.OnClickListener {
    public final ContactsTabFragment fragment;

    public SortClickListener(ContactsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.currentFragment instanceof ContactsFragment) {
            ((ContactsFragment) fragment.currentFragment).showPopupMenu(v);
        }
    }
}
