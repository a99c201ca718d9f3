/*
 * Confirm-dialog callback reached through the PasswordChangeListener host. It loads the stored
 * account data, stamps the profile's modified_date with the current date-time, and writes the
 * account back as Gson JSON. It then has the login-info fragment reload its resources.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.fragment.LoginInfoFragment;
import com.brideza.enterprise.json.JSONAccountDataRes;
import com.google.gson.Gson;
import com.rey.material.app.DialogFragment;

/**
 * OK on "password changed": the stored profile records the change time, and the login info
 * redraws ("password last changed" now).
 */
public class PasswordChangedConfirmListener implements DialogConfirm.clickListener {
    public final PasswordChangeListener host;

    public PasswordChangedConfirmListener(PasswordChangeListener host) {
        this.host = host;
    }

    @Override
    public void dataEntered(DialogFragment dialogFragment) {
        LoginInfoFragment fragment = host.fragment;
        // A detached fragment has no activity to read or write the stored profile with, so nothing
        // is changed or reloaded.
        if (fragment.getActivity() == null) return;
        JSONAccountDataRes account = Global.getUserInfoAll(fragment.getActivity());
        account.profile.modified_date = Global.getCurrentDateTime();
        Global.setUserInfo(fragment.getActivity(), new Gson().toJson(account));
        fragment.loadResources();
    }
}
