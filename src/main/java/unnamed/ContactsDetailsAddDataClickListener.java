package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

/**
 * Opens the contact's additional data list; the host activity must be ContactsMore.
 */
public class ContactsDetailsAddDataClickListener implements View.OnClickListener {
    public final ContactsDetailsFragment fragment;

    public ContactsDetailsAddDataClickListener(ContactsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((ContactsMore) fragment.getActivity()).setContactsAddDataFragment();
    }
}
