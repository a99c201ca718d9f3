/*
 * Handles the server reply to an add-contact request by reading contact_id from the JSON result.
 * If the fragment holds card photos, it shows a non-cancelable loading dialog, sets the photo
 * index to 0 and starts uploading photos under that id. With no photos it fetches the contact
 * straight away. JSON parse failures go to Global.error, and connection errors show an error
 * dialog.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.AddContactFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContactResultListener implements ConnectionListener {
    public final AddContactFragment fragment;

    public AddContactResultListener(AddContactFragment addContactFragment) {
        this.fragment = addContactFragment;
    }

    @Override
    public void onResult(String result) {
        try {
            String contactId = new JSONObject(result).getString("contact_id");
            if (AddContactFragment.getCardPhotos(this.fragment).size() > 0) {
                // The index is reset before uploadPhotoFor is called, so each reply starts from
                // index 0.
                AddContactFragment.setPhotoIndex(this.fragment, 0);
                AddContactFragment.setLoadingDialog(this.fragment, new DialogLoading(this.fragment.getActivity()));
                // Non-cancelable, so the user can't dismiss the dialog by back press or outside
                // touch while the upload runs.
                AddContactFragment.getLoadingDialog(this.fragment).setCancelable(false);
                AddContactFragment.getLoadingDialog(this.fragment).show();
                AddContactFragment.uploadPhotoFor(this.fragment, contactId);
                // Returning here means fetchContactFor runs only on the no-photo path.
                return;
            }
            AddContactFragment.fetchContactFor(this.fragment, contactId);
        } catch (JSONException e) {
            Global.error(e);
        }
    }

    @Override
    public void onError(String message) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), message, true);
    }
}
