package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsFragment;

/**
 * Clear button of the contacts search: empties the query; submitting the empty query makes the
 * query listener show the full list again.
 */
public class ContactsSearchCloseClickListener implements View.OnClickListener {
    public final ContactsFragment fragment;

    public ContactsSearchCloseClickListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ContactsFragment.getSearchView(fragment).clearFocus();
        ContactsFragment.getSearchView(fragment).setQuery("", true);
    }
}
