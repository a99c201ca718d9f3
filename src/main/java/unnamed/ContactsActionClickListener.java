/*
 * Handles the contact action in ContactsDetailsFragment's bottom sheet, choosing what to do by the
 * contact's is_active value.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class ContactsActionClickListener implements View.OnClickListener {
    public final ContactsDetailsFragment fragment;

    public ContactsActionClickListener(ContactsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A null contact or is_active 0 only dismisses the sheet. A value of 3 calls
        // changeActiveState(true) and leaves the sheet open, 4 closes the sheet at once and calls
        // changeActiveState(false), and other values do nothing.
        if (ContactsDetailsFragment.getContact(fragment) != null && ContactsDetailsFragment.getContact(fragment).getIs_active() != 0) {
            if (ContactsDetailsFragment.getContact(fragment).getIs_active() == 3)
                ContactsDetailsFragment.changeActiveState(fragment, true);
            else if (ContactsDetailsFragment.getContact(fragment).getIs_active() == 4) {
                ContactsDetailsFragment.getBottomSheet(fragment).dismissImmediately();
                ContactsDetailsFragment.changeActiveState(fragment, false);
            }
        } else
            ContactsDetailsFragment.getBottomSheet(fragment).dismiss();
    }
}
