/*
 * Handles the reply to a friend-request call for a contact details fragment. An error shows an
 * error dialog over the fragment's activity, while any result lowers the shared
 * Global.FriendReqCount by one and marks the request handled on the fragment, without reading the
 * response text.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

public class FriendRequestListener implements ConnectionListener {
    public final ContactsDetailsFragment fragment;

    public FriendRequestListener(ContactsDetailsFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String response) {
        Global.FriendReqCount -= 1;
        ContactsDetailsFragment.setFriendRequestHandled(fragment, true);
    }
}
