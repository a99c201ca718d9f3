/*
 * Runs when the share confirmation is accepted. It asks the contacts fragment to share the one
 * contact captured when this listener was created.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.model.ContactsItem;
import com.rey.material.app.DialogFragment;

public class ShareConfirmListener implements DialogConfirm.clickListener {
    public final ContactsFragment fragment;
    public final ContactsItem contactItem;

    public ShareConfirmListener(ContactsFragment fragment, ContactsItem contactItem) {
        this.fragment = fragment;
        this.contactItem = contactItem;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        fragment.shareContact(contactItem);
    }
}
