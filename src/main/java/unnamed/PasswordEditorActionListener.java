package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brideza.enterprise.dialogs.DialogAppUrl;

/** The keyboard's done or go action on the password field logs in, as the login button does. */
public class PasswordEditorActionListener implements TextView.OnEditorActionListener {
    public final DialogAppUrl dialog;

    public PasswordEditorActionListener(DialogAppUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
            DialogAppUrl.getLoginButton(dialog).performClick();
            return true;
        }
        return false;
    }
}
