package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.rey.material.app.DialogFragment;

public class ContactsDialogListener implements DialogConfirm.clickListener {

    public final ContactsFragment fragment;

    public ContactsDialogListener(ContactsFragment contactsFragment){
        this.fragment=contactsFragment;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {

        // Confirming starts the export, with no export id yet; the dialog argument is not used.
        ContactsFragment.loadContacts(fragment, "");

    }
}
