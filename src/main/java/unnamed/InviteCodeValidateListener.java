package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.SignUpActivity;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.tutorial.CongratulationsFragment;

/**
 * The invite code is valid: sign-up goes on to the invite-code Congratulations screen, as it does
 * without a code. An unknown code shows the server's message and stays on the step.
 */
public class InviteCodeValidateListener implements ConnectionListener {
    public final SignUpActivity activity;

    public InviteCodeValidateListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        activity.applyStepHeader(R.color.elify_yellow, "Congratulations");
        activity.currentFragment = CongratulationsFragment.newInstance("INVITE CODE");
        activity.showFragment(CongratulationsFragment.TAG, false);
    }
}
