package unnamed;

import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * Reply to saving the edited contact: sends the changed, new and deleted card photos one by one
 * behind a loading dialog; the sync ends by loading the saved contact.
 */
public class ContactEditListener implements ConnectionListener {
    public final AddNewContact activity;

    public ContactEditListener(AddNewContact activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        Global.isRefreshContacts = true;

        AddNewContact.setCardPhotoIndex(activity, 0);
        AddNewContact.setDeletedPhotoIndex(activity, 0);
        // syncCardPhotos dismisses this dialog when nothing is left to send.
        DialogLoading loading = new DialogLoading(activity);
        loading.setCancelable(false);
        loading.show();
        AddNewContact.setProgressDialog(activity, loading);
        AddNewContact.callSyncCardPhotos(activity, activity.contactItemId);
    }
}
