/*
 * Receives the outcome of a contact-request connection: errors become a short toast, and a result
 * string goes back to the fragment to send the contact request.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.AddContactFragment;

public class AddContactSendRequestConnectionListener implements ConnectionListener {

    public final AddContactFragment fragment;

    public AddContactSendRequestConnectionListener(AddContactFragment fragment) {

        this.fragment=fragment;
    }

    @Override
    public void onError(String message) {
        Toast.makeText(fragment.getActivity(), message,
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResult(String result) {
        // The raw result string is passed on unparsed.
        AddContactFragment.sendContactRequestFor(fragment, result);
    }
}
