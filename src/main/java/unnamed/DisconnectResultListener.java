package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.GlobalContacts;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.brideza.enterprise.model.ContactsItem;
import com.google.gson.Gson;

/**
 * Reply to disconnecting from a connected user: the user leaves the cached contacts and the list
 * redraws.
 */
public class DisconnectResultListener implements ConnectionListener {
    public final ContactsFragment fragment;
    public final ContactsItem contactItem;

    public DisconnectResultListener(ContactsFragment fragment, ContactsItem contactItem) {
        this.fragment = fragment;
        this.contactItem = contactItem;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse response = new Gson().fromJson(result, JSONResponse.class);
        // Looked up when the reply arrives, so earlier list changes are accounted for.
        int position = GlobalContacts.getContactPos(contactItem.getItem_type(), contactItem.getItem_id());
        if (position >= 0) {
            GlobalContacts.Contacts_All.remove(position);
        }
        ContactsFragment.invokeUpdateAdapterData(fragment);
        Toast.makeText(fragment.getActivity(), response.description, Toast.LENGTH_SHORT).show();
    }
}
