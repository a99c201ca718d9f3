package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.ForgotPassword;

/**
 * "Reset password" button: checks the entered email and, when valid, asks the server for a reset
 * mail.
 */
public class ForgotButtonClickListener implements View.OnClickListener {
    public final ForgotPassword activity;

    public ForgotButtonClickListener(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.attemptForgot(ForgotPassword.getEmailInput(activity).getText().toString().trim());
    }
}
