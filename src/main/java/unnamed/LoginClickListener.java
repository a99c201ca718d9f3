/*
 * Login button of the app-URL dialog: reads the email, trimmed, and the password, as typed,
 * through the dialog's static accessors and passes both to its login attempt.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogAppUrl;

public class LoginClickListener implements View.OnClickListener {
    public final DialogAppUrl dialog;

    public LoginClickListener(DialogAppUrl dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        DialogAppUrl.runAttemptLogin(dialog, DialogAppUrl.getEmailInput(dialog).getText().toString().trim(),
                DialogAppUrl.getPasswordInput(dialog).getText().toString());
    }
}
