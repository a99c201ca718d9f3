/*
 * Swipe listener tied to the contacts adapter. Its onOpen override is empty, so opening a swipe
 * layout triggers no action here.
 */
package unnamed;

import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;

public class ContactsSwipeListener extends SimpleSwipeListener {
    public final ContactsAllAdapter adapter;

    public ContactsSwipeListener(ContactsAllAdapter adapter)
    {

        this.adapter = adapter;
    }

    @Override
    public void onOpen(SwipeLayout layout) {
    }
}
