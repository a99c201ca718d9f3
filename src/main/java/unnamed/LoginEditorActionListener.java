/*
 * Treats the keyboard's Done action on a login field as a press of the login button.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.brideza.enterprise.activity.LoginActivity;

public class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginActivity activity;

    public LoginEditorActionListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            LoginActivity.getLoginButton(activity).performClick();
            // Returning true consumes Done; returning false lets any other action fall through to
            // default handling.
            return true;
        }

        return false;
    }
}
