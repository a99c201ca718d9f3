/*
 * Answers the save request for a card's notification settings by parsing the reply as a generic
 * response and toasting its description. Failures show an error dialog instead.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.VBCMoreFragment;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * The card's notification settings were saved; the server's text is shown.
 */
public class SettingsEditResponseListener implements ConnectionListener {
    public final VBCMoreFragment fragment;

    public SettingsEditResponseListener(VBCMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        // The fragment may have been detached while the request ran. Then getActivity() is null
        // and the toast is skipped, though the reply has already been parsed.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), res.description, Toast.LENGTH_SHORT).show();
        }
    }
}
