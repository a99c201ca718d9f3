package unnamed;

import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;
import com.rey.material.app.DialogFragment;

/**
 * "Connected, send your card?" answered yes: the card list opens to pick the card to send to this
 * contact.
 */
public class ContactsMoreSendCardYesListener implements DialogConfirm.clickListener {
    public final ContactsMore activity;
    public final ContactsDetailsFragment fragment;

    public ContactsMoreSendCardYesListener(ContactsMore activity, ContactsDetailsFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void dataEntered(DialogFragment dFrag) {
        fragment.showShareCard();
    }
}
