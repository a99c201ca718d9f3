package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.MyProfileFragment;
import com.brideza.enterprise.tutorial.ProfileSetupActivity;

/**
 * The fetched profile becomes the stored user record. The profile screen then redraws from it;
 * the profile wizard, whose last step saved it, moves on to its congratulations page.
 */
public class ProfileFetchListener implements ConnectionListener {
    public final MyProfileFragment fragment;
    public final ProfileSetupActivity setupActivity;

    public ProfileFetchListener(MyProfileFragment fragment) {
        this.fragment = fragment;
        this.setupActivity = null;
    }

    public ProfileFetchListener(ProfileSetupActivity setupActivity) {
        this.fragment = null;
        this.setupActivity = setupActivity;
    }

    public final FragmentActivity getActivity() {
        return fragment != null ? fragment.getActivity() : setupActivity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        Global.setUserInfo(getActivity(), result);
        if (fragment != null) {
            fragment.loadLocalProfile();
        } else {
            setupActivity.congratsShown = true;
            setupActivity.showCongratulations();
        }
    }
}
