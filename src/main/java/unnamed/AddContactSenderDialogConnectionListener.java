/*
 * Shows the sender dialog for the fragment once the request finishes, whether it failed or
 * succeeded. The error message and the result string are both ignored.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.AddContactFragment;

public class AddContactSenderDialogConnectionListener implements ConnectionListener {

    public final AddContactFragment fragment;

    public AddContactSenderDialogConnectionListener(final AddContactFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        // Errors and results take the same path, so the dialog alone does not tell which one
        // happened.
        AddContactFragment.showSenderDialogFor(fragment);
    }

    @Override
    public void onResult(String result) {
        AddContactFragment.showSenderDialogFor(fragment);
    }
}
