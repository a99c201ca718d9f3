/*
 * Handles the delete action on a swiped contact row: it closes the swipe layout, then asks the
 * adapter's fragment to delete the contact whose id is stored as the text view's tag.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.brideza.enterprise.adapter.ContactsAllAdapter;
import com.daimajia.swipe.SwipeLayout;

public class ContactsAdapterDeleteListener implements View.OnClickListener {

    public final ContactsAllAdapter adapter;
    public final SwipeLayout layout;
    public final TextView textView;

    public ContactsAdapterDeleteListener(ContactsAllAdapter adapter, SwipeLayout sl, TextView txtId) {
        this.adapter = adapter;
        this.layout = sl;
        this.textView = txtId;
    }

    @Override
    public void onClick(View view) {
        layout.close();
        final String id = textView.getTag().toString();
        // The tag must be an integer string such as "42"; a missing tag or non-numeric text throws
        // here.
        ContactsAllAdapter.getFragment(adapter).deleteContact(Integer.parseInt(id));
    }
}
