package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.LoginActivity;

/**
 * Sign in with the typed email and password; attemptLogin checks them before sending.
 */
public class LoginButtonClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptLogin(activity.emailField.getText().toString().trim(), activity.passwordField.getText().toString());
    }
}
