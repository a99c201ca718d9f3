package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetContactInfoRes;
import com.google.gson.Gson;

/**
 * Reply to loading the saved contact, the last step of saving. An edited contact goes back to
 * the details screen as "RES_CONTACT". For a new contact the user is asked either to also save it
 * in the phone book (an active contact) or to send a connection request to its user (one already
 * on the app).
 */
public class ContactDialogHost implements ConnectionListener {
    public final AddNewContact addNewContact;

    public ContactDialogHost(AddNewContact addNewContact) {
        this.addNewContact = addNewContact;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(addNewContact, error, true);
    }

    @Override
    public void onResult(String result) {
        final JSONGetContactInfoRes info = new Gson().fromJson(result, JSONGetContactInfoRes.class);

        if (!AddNewContact.getIsNew(addNewContact)) {
            int position = AddNewContact.getContactPosition(addNewContact);
            if (position >= 0 && position < GlobalContacts.Contacts_All.size()) {
                GlobalContacts.Contacts_All.set(position, info.contact);
            }
            Intent intent = addNewContact.getIntent();
            intent.putExtra("RES_CONTACT", result);
            addNewContact.setResult(Activity.RESULT_OK, intent);
            addNewContact.finish();
            return;
        }

        boolean active = info.contact_status != null && info.contact_status.getIs_active() != 0;
        // A contact taken from the phone book is already there; the screen just closes.
        if (active && AddNewContact.getContactImported(addNewContact)) {
            addNewContact.onBackPressed();
            return;
        }

        DialogConfirm dialog = new DialogConfirm(addNewContact);
        dialog.setCancelable(false);
        dialog.setYesText(R.string.yes);
        dialog.setNoText(R.string.no);
        dialog.setNoClickListener(d -> addNewContact.onBackPressed());
        if (active) {
            dialog.setMessageText(String.format(addNewContact.getString(R.string._add_to_your_phone_contacts),
                    info.contact.getFirst_name()));
            dialog.setYesClickListener(new ContactDialogListener(this));
        } else {
            dialog.setMessageText(String.format(addNewContact.getString(R.string._already_using_elify),
                    info.contact.getFirst_name()));
            dialog.setYesClickListener(d -> AddNewContact.callSendFriendRequest(addNewContact, info.contact.getUser_id()));
        }
    }
}
