package unnamed;

import android.view.View;

import com.brideza.enterprise.tutorial.ProfileSetupFragment;

/**
 * The "connect Facebook" row starts the Facebook login through the fragment's LoginButton, whose
 * result goes to FacebookLoginCallback.
 */
public class ConnectFacebookClickListener implements View.OnClickListener {
    public final ProfileSetupFragment fragment;

    public ConnectFacebookClickListener(ProfileSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ProfileSetupFragment.getLoginButton(fragment).performClick();
    }
}
