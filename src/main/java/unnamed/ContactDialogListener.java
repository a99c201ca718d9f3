/*
 * Listens for confirmation on a DialogConfirm and, when the user confirms, asks AddNewContact to
 * request contacts permission for the AddNewContact held by the ContactDialogHost; the
 * DialogFragment argument goes unused.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class ContactDialogListener implements DialogConfirm.clickListener {

    public final ContactDialogHost activity;

    public ContactDialogListener(ContactDialogHost activity) {
        this.activity = activity;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        AddNewContact.requestContactsPermissionFor(activity.addNewContact);
    }
}
