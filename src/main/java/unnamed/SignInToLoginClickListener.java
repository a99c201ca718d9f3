/*
 * Switches from the sign-in/up screen to the login screen and finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.LoginActivity;
import com.brideza.enterprise.activity.SignInUpActivity;

public class SignInToLoginClickListener implements View.OnClickListener {
    public final SignInUpActivity activity;

    public SignInToLoginClickListener(SignInUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // CLEAR_TOP reuses an existing login screen in the task by clearing activities above it;
        // NEW_TASK is added as well.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
