/*
 * Double-click callback for swipe layouts that takes no action for either surface or non-surface
 * double clicks.
 */
package unnamed;

import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ContactsDoubleClickListener implements SwipeLayout.DoubleClickListener {
    public final ContactsAllAdapter adapter;

    public ContactsDoubleClickListener(ContactsAllAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDoubleClick(SwipeLayout swipeLayout, boolean surface) {}
}
