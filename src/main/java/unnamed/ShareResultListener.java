/*
 * Completes a contact share. The reply's description is toasted, then the hosting screen finishes
 * with RESULT_OK so the screen that opened it can tell the share went through.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ContactsFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * The contact was shared with the chosen user: the server's text is shown and the picker closes.
 */
public class ShareResultListener implements ConnectionListener {
    public final ContactsFragment fragment;

    public ShareResultListener(ContactsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        Activity activity = fragment.getActivity();
        // A detached fragment has no activity, so nothing is shown or finished even though the
        // share succeeded.
        if (activity == null) return;
        Toast.makeText(activity, res.description, Toast.LENGTH_SHORT).show();
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
