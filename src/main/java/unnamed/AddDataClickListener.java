/*
 * Click handler that calls the fragment's openAdditionalDialog with null and 0 whenever its view
 * is clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsAddDataFragment;

public class AddDataClickListener implements View.OnClickListener {
    public final ContactsAddDataFragment fragment;

    public AddDataClickListener(ContactsAddDataFragment context) {
        this.fragment = context;
    }

    @Override
    public void onClick(View paramView) {
        ContactsAddDataFragment.openAdditionalDialog(this.fragment, null, 0);
    }
}
