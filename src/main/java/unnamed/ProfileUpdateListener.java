/*
 * Handles the reply to a profile save for one of three screens. Each single-argument constructor
 * sets one host and leaves the other two null. getActivity and both callbacks test the hosts in
 * the same order to pick it. An error shows a dialog on that host, and a success only starts that
 * host's own profile fetch.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.tutorial.ProfileSetupActivity;

/**
 * After the profile was saved, each host fetches it again; its fetch listener stores the new user
 * record and moves on.
 */
public class ProfileUpdateListener implements ConnectionListener {
    public final AddNewVBC addNewVBC;
    public final PreviewNewVBC previewNewVBC;
    public final ProfileSetupActivity profileSetupActivity;

    public ProfileUpdateListener(AddNewVBC activity) {
        this(activity, null, null);
    }

    public ProfileUpdateListener(PreviewNewVBC activity) {
        this(null, activity, null);
    }

    public ProfileUpdateListener(ProfileSetupActivity activity) {
        this(null, null, activity);
    }

    /**
     * Because this constructor is public, several hosts can be passed. In that case the first
     * non-null one in the order AddNewVBC, PreviewNewVBC, ProfileSetupActivity is used everywhere.
     */
    public ProfileUpdateListener(AddNewVBC addNewVBC, PreviewNewVBC previewNewVBC, ProfileSetupActivity profileSetupActivity) {
        this.addNewVBC = addNewVBC;
        this.previewNewVBC = previewNewVBC;
        this.profileSetupActivity = profileSetupActivity;
    }

    public final FragmentActivity getActivity() {
        if (addNewVBC != null) return addNewVBC;
        if (previewNewVBC != null) return previewNewVBC;
        return profileSetupActivity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        // The reply body is not read; success alone triggers the refetch.
        if (addNewVBC != null) {
            addNewVBC.fetchProfile();
        } else if (previewNewVBC != null) {
            previewNewVBC.fetchProfile();
        } else {
            profileSetupActivity.fetchProfile();
        }
    }
}
