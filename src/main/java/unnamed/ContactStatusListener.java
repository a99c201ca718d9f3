/*
 * Handles the reply to a contact status change in ContactsDetailsFragment. On success the stored
 * status is cleared, then either the whole contact is reloaded, when refresh is true, or only the
 * status views are updated and the server's description is shown as a toast. Errors show an error
 * dialog.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.brideza.enterprise.model.ContactStatusItem;
import com.google.gson.Gson;

public class ContactStatusListener implements ConnectionListener {

    public final ContactsDetailsFragment fragment;
    public final boolean refresh;

    public ContactStatusListener(ContactsDetailsFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(this.fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // The parsed response is used only for its description, and only in the branch that does
        // not refresh.
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        // The status is cleared before either branch runs, so both the reload and the view update
        // start with no status set.
        ContactsDetailsFragment.setContactStatus(this.fragment, (ContactStatusItem) null);
        if (this.refresh) {
            ContactsDetailsFragment.reloadContactDetails(this.fragment);
        } else {
            ContactsDetailsFragment.updateStatusViews(this.fragment);
            Toast.makeText(this.fragment.getActivity(), response.description, Toast.LENGTH_SHORT).show();
        }
    }
}
