/*
 * Click handler that moves the user from LoginActivity to SignUpActivity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.LoginActivity;
import com.brideza.enterprise.activity.SignUpActivity;

/**
 * "Create account" on the sign-in screen: opens sign-up in place of sign-in.
 */
public class CreateAccountClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public CreateAccountClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SignUpActivity.class);
        activity.startActivity(intent);
        // Finishing after starting sign-up takes sign-in off the back stack, so Back from sign-up
        // does not return to it.
        activity.finish();
    }
}
