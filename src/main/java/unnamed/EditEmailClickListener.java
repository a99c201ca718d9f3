package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogChangeEmail;
import com.brideza.enterprise.fragment.LoginInfoFragment;

/**
 * "Edit" beside the username opens the change-email dialog; its new email and password are sent
 * as the username change.
 */
public class EditEmailClickListener implements View.OnClickListener, DialogChangeEmail.clickListener {
    public final LoginInfoFragment fragment;

    public EditEmailClickListener(LoginInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogChangeEmail dialog = new DialogChangeEmail(fragment.getActivity(), LoginInfoFragment.getUserInfo(fragment).email);
        dialog.setYesClickListener(this);
        dialog.show();
    }

    @Override
    public void buttonClicked(String newUserEmail, String password) {
        LoginInfoFragment.callChangeUsername(fragment, newUserEmail, password);
    }
}
