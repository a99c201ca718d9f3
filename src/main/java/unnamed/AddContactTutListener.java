/*
 * Connection callback for the add-contact tutorial. A successful response is parsed as JSON and
 * its contact_id is passed to the fragment so that it fetches that contact, and errors are shown
 * in an error dialog on the fragment's activity.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.tutorial.AddContactTutFragment;

import org.json.JSONException;
import org.json.JSONObject;

public class AddContactTutListener implements ConnectionListener {

    public final AddContactTutFragment fragment;

    public AddContactTutListener(final AddContactTutFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), errorMessage, true);
    }

    @Override
    public void onResult(String response) {
        try {
            // A body that is not a JSON object, or that has no contact_id, throws JSONException;
            // getString also converts numbers, so {"contact_id":42} yields "42".
            String contact_id = new JSONObject(response).getString("contact_id");
            AddContactTutFragment.forwardFetchContact(fragment, contact_id);
        } catch (JSONException e) {
            // A malformed response is logged and shown as an error; no contact is fetched.
            Global.error(e);
            onError(e.getMessage());
        }
    }
}
