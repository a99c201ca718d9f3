/*
 * Completion callback for the login-email change request. On success it writes the new email into
 * the stored account data, refreshes the fragment and shows the server's message. On failure it
 * shows an error dialog instead.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.LoginInfoFragment;
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.brideza.enterprise.json.JSONResponse;
import com.google.gson.Gson;

/**
 * The login email was changed: the stored profile takes the new email, the login info redraws and
 * the server's text is shown.
 */
public class UsernameChangeListener implements ConnectionListener {
    public final LoginInfoFragment fragment;
    /**
     * The email the user submitted; the server reply does not supply it, so it is kept here for
     * onResult.
     */
    public final String username;

    public UsernameChangeListener(LoginInfoFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // A detached fragment returns null from getActivity, and every step below needs the
        // activity, so the reply is dropped.
        if (fragment.getActivity() == null) return;
        JSONAccountDataRes account = Global.getUserInfoAll(fragment.getActivity());
        account.profile.email = username;
        // The account is saved back as JSON before loadResources runs, so the refresh comes after
        // the stored copy holds the new email.
        Global.setUserInfo(fragment.getActivity(), new Gson().toJson(account));
        fragment.loadResources();

        // Parsed only for its description, which becomes the toast text.
        JSONResponse res = new Gson().fromJson(result, JSONResponse.class);
        Toast.makeText(fragment.getActivity(), res.description, Toast.LENGTH_SHORT).show();
    }
}
