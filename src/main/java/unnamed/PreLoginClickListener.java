/*
 * Click handler that asks the pre-login activity to submit the entered email.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.PreLoginActivity;

public class PreLoginClickListener implements View.OnClickListener {
    public final PreLoginActivity activity;

    public PreLoginClickListener(PreLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PreLoginActivity.submitEmailStatic(activity);
    }
}
