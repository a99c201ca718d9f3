/*
 * Click listener that acts like the back button for ForgotPassword by calling its onBackPressed,
 * whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.ForgotPassword;

public class BackClickListener implements View.OnClickListener {
    public final ForgotPassword activity;

    public BackClickListener(ForgotPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
