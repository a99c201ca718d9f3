/*
 * Connection callback for a request made from an add-contact fragment. An error is shown in an
 * error dialog on the fragment's activity, and a result opens the add-contact dialog through a
 * static helper without reading the response body.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.AddContactFragment;

public class AddContactFragmentListener implements ConnectionListener {
    public final AddContactFragment addContactFragment;

    public AddContactFragmentListener(final AddContactFragment addContactFragment) {
        this.addContactFragment = addContactFragment;
    }

    @Override
    public void onError(String errorMessage) {
        GlobalDialogs.showErrorDialog(addContactFragment.getActivity(), errorMessage, true);

    }

    @Override
    public void onResult(String response) {
        AddContactFragment.showAddContactDialogFor(addContactFragment);
    }
}
