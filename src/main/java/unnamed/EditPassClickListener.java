package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogChangePass;
import com.brideza.enterprise.fragment.LoginInfoFragment;

/**
 * "Edit" beside the password opens the change-password dialog; the current and new password are
 * sent as the password change.
 */
public class EditPassClickListener implements View.OnClickListener, DialogChangePass.clickListener {
    public final LoginInfoFragment fragment;

    public EditPassClickListener(LoginInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogChangePass dialog = new DialogChangePass(fragment.getActivity());
        dialog.setYesClickListener(this);
        dialog.show();
    }

    @Override
    public void buttonClicked(String currentPass, String newPass) {
        LoginInfoFragment.callChangePassword(fragment, currentPass, newPass);
    }
}
