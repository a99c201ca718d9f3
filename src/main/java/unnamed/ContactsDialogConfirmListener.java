/*
 * Runs when the confirm dialog reports entered data and dispatches on the contact item's type: "u"
 * goes to confirmUserItem, "c" goes to confirmChannelItem, and any other type does nothing.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.model.ContactsItem;
import com.rey.material.app.DialogFragment;

public class ContactsDialogConfirmListener implements DialogConfirm.clickListener {

    public final ContactsFragment fragment;
    public final ContactsItem item;

    public ContactsDialogConfirmListener(
            final ContactsFragment fragment,
            final ContactsItem item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void dataEntered(DialogFragment fragment) {
        // The dialog parameter shadows the field, so this.fragment is needed to reach the contacts
        // fragment. A null item type throws NullPointerException here.
        if(item.getItem_type().equals("u"))  {
            ContactsFragment.confirmUserItem(this.fragment, item);
        } else if(item.getItem_type().equals("c")) {
            ContactsFragment.confirmChannelItem(this.fragment, item);
        }
    }
}
