package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsTagsFragment;

/**
 * The contact's tags come with the contact, so there is nothing to reload: tapping the empty
 * state opens the add menu (new tag / select tag) instead.
 */
public class ContactsTagsNoDataClickListener implements View.OnClickListener {
    public final ContactsTagsFragment fragment;

    public ContactsTagsNoDataClickListener(ContactsTagsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.addMenu.open(true);
    }
}
