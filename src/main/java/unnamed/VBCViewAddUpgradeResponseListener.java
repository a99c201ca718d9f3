/*
 * Completion callback for the upgrade request. On success it toasts the server's description and
 * opens the new-card editor. Errors go to the shared error dialog.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCViewAddFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * More cards were bought: the server's text is shown and the new-card editor opens.
 */
public class VBCViewAddUpgradeResponseListener implements ConnectionListener {
    public final VBCViewAddFragment fragment;

    public VBCViewAddUpgradeResponseListener(VBCViewAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        // The reply is parsed before this check, but once the fragment is detached, neither the
        // toast nor the editor happens.
        if (fragment.getActivity() == null) return;
        Toast.makeText(fragment.getActivity(), res.description, Toast.LENGTH_SHORT).show();
        // Runs only after a successful reply, so the editor opens only when the upgrade went
        // through.
        fragment.startNewVBC();
    }
}
