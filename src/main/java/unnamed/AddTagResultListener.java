package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reply to creating the "Phone Import" tag for a phone-book import: starts uploading the picked
 * contacts under the new tag.
 */
public class AddTagResultListener implements ConnectionListener {
    public final ContactsFragment fragment;

    public AddTagResultListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        // The import stops; its non-cancelable progress dialog must not stay on screen.
        fragment.loadingDialog.dismiss();
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        try {
            String tagId = new JSONObject(result).getString("tag_id");
            fragment.uploadNextContact(tagId);
        } catch (JSONException e) {
            Global.error(e);
            onError(e.getMessage());
        }
    }
}
