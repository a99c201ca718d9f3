package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsAddDataFragment;

/**
 * Redirects a click to the fragment's add button by calling performClick, so that button's own
 * click handling runs as if it were tapped.
 */
public class ContactsAddClickListener implements View.OnClickListener {

    public final ContactsAddDataFragment fragment;

    public ContactsAddClickListener(ContactsAddDataFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ContactsAddDataFragment.getAddButton(fragment).performClick();

    }
}
