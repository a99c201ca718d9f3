/*
 * A click handler that opens the add-contact screen of a ContactsFragment.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.fragment.ContactsFragment;

public class NewContactClickListener implements View.OnClickListener{

    public final ContactsFragment fragment;

    public NewContactClickListener(ContactsFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Adding is allowed while there are fewer than 10 contacts, or at any count when
        // Global.isNot1QR is true; otherwise the click does nothing.
        if (ContactsFragment.getContacts(this.fragment).size()<10 || Global.isNot1QR(this.fragment.getActivity())) {
            ContactsFragment.showAddContact(this.fragment);
        }
    }
}
