/*
 * Forgot-password link on the login screen; a click only delegates to the activity's
 * openForgotPassword, which holds all the behaviour.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.LoginActivity;

public class LoginForgotPasswordClickListener implements View.OnClickListener
{
    public final LoginActivity activity;

    public LoginForgotPasswordClickListener(LoginActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openForgotPassword();
    }
}
