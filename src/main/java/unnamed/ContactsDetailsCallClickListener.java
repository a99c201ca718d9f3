/*
 * Click handler that forwards any click to the static ContactsDetailsFragment.handleClick with its
 * fragment; the clicked view is ignored.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsDetailsCallClickListener implements View.OnClickListener {
	public final ContactsDetailsFragment fragment;

	public ContactsDetailsCallClickListener(ContactsDetailsFragment contactsDetailsFragment) {
		fragment = contactsDetailsFragment;
	}

	@Override
	public void onClick(View view) {
		ContactsDetailsFragment.handleClick(fragment);
	}
}
