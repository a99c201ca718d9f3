/*
 * Handles the edit action on a swiped contact row by closing the row and asking the adapter's
 * fragment to edit that contact.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ContactEditClickListener implements View.OnClickListener {

    public final ContactsAllAdapter adapter;
    public final SwipeLayout swipeLayout;
    public final TextView tagView;

    public ContactEditClickListener(ContactsAllAdapter c, SwipeLayout sw, TextView tv) {
        adapter = c;
        swipeLayout = sw;
        tagView = tv;
    }

    @Override
    public void onClick(View v) {
        // The row is closed first, so it is no longer swiped open while the edit runs.
        swipeLayout.close();
        String tag = tagView.getTag().toString();

        // The tag must hold a decimal integer string; any other text makes parseInt throw
        // NumberFormatException.
        ContactsAllAdapter.getFragment(adapter).editContact(Integer.parseInt(tag));

    }

}
