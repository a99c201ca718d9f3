package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.tutorial.ProfileSetupFragment;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

/**
 * After a Facebook login, the social step's Facebook field is filled with the user's profile
 * address (facebook.com/ followed by the Facebook user id).
 */
public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    public final ProfileSetupFragment fragment;

    public FacebookLoginCallback(ProfileSetupFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        fragment.editFacebook.setText(ProfileSetupFragment.S_FACEBOOK + loginResult.getAccessToken().getUserId());
    }

    @Override
    public void onCancel() {
        // Cancelling leaves the field as it was.
    }

    @Override
    public void onError(FacebookException error) {
        Global.error(error);
    }
}
