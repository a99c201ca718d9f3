/*
 * Password-change request callback. On success it builds a confirmation dialog that cannot be
 * cancelled; on failure it passes the server's error message to the global error dialog.
 */
package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.LoginInfoFragment;

public class PasswordChangeListener implements ConnectionListener
{
    public final LoginInfoFragment fragment;

    public PasswordChangeListener(LoginInfoFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result)
    {
        DialogConfirm dialog = new DialogConfirm(fragment.getActivity());
        dialog.setTitleText(R.string.congratulations);
        dialog.setMessageText(R.string.successfully_changed_password_);
        // Not cancelable, so back presses and outside touches do not close it.
        dialog.setCancelable(false);
        // The confirm listener receives this callback object, which gives it a way to reach the
        // fragment field.
        dialog.setYesClickListener(new PasswordChangedConfirmListener(this));
    }

    @Override
    public void onError(String err_msg)
    {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), err_msg, true);
    }
}
