package unnamed;

import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * Reply to replacing one card photo: moves on to the next photo slot and continues the sync.
 */
public class CardPhotoEditListener implements ConnectionListener {
    public final AddNewContact activity;
    public final String contactId;

    public CardPhotoEditListener(AddNewContact activity, String contactId) {
        this.activity = activity;
        this.contactId = contactId;
    }

    @Override
    public void onError(String error) {
        // The sync stops here; its loading dialog goes before the error shows.
        AddNewContact.getProgressDialog(activity).dismiss();
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        AddNewContact.incrementCardPhotoIndex(activity);
        AddNewContact.callSyncCardPhotos(activity, contactId);
    }
}
