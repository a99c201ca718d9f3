/*
 * On each click, opens the contact directly when both the contact id and the user id are present,
 * and otherwise loads the contact by its id.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsDetailsEmailClickListener implements View.OnClickListener {
	public final ContactsDetailsFragment mFragment;

	public ContactsDetailsEmailClickListener(ContactsDetailsFragment fragment) {
		this.mFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// Both ids must pass isDataExist; if only the contact id exists, the load path runs.
		if (Global.isDataExist(ContactsDetailsFragment.getContactId(mFragment)) && Global.isDataExist(ContactsDetailsFragment.getUserId(mFragment)))
			ContactsDetailsFragment.openContact(mFragment);
		else
			ContactsDetailsFragment.loadContact(mFragment, ContactsDetailsFragment.getContactId(mFragment));
	}

}
