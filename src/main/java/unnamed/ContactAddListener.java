package unnamed;

import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to creating the contact: remembers the new id for the screen's result, then uploads the
 * card photos one by one behind a loading dialog; the sync ends by loading the saved contact.
 */
public class ContactAddListener implements ConnectionListener {
    public final AddNewContact activity;

    public ContactAddListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        try {
            String contactId = new JSONObject(result).getString("contact_id");
            AddNewContact.setAddedContactId(activity, contactId);
            Global.isRefreshContacts = true;

            AddNewContact.setCardPhotoIndex(activity, 0);
            AddNewContact.setDeletedPhotoIndex(activity, 0);
            // syncCardPhotos dismisses this dialog when nothing is left to send.
            DialogLoading loading = new DialogLoading(activity);
            loading.setCancelable(false);
            loading.show();
            AddNewContact.setProgressDialog(activity, loading);
            AddNewContact.callSyncCardPhotos(activity, contactId);
        } catch (JSONException e) {
            Global.error(e);
        }
    }
}
