package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;
import com.rey.material.app.DialogFragment;

/**
 * Confirmed removal: a connection ("u") is disconnected, any other contact is deleted, as the
 * dialog's title in showDeleteContact says.
 */
public class ContactsDetailsDeleteConfirmListener implements DialogConfirm.clickListener {
    public final ContactsDetailsFragment fragment;

    public ContactsDetailsDeleteConfirmListener(ContactsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void dataEntered(DialogFragment dFrag) {
        if (ContactsDetailsFragment.getCurrentContact(fragment).getItem_type().equals("u")) {
            fragment.disconnectContact();
        } else {
            fragment.deleteContact();
        }
    }
}
