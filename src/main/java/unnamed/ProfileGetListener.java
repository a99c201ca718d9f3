package unnamed;

import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The profile fetched after the tutorial's first card updated it is stored as the user record,
 * then the tutorial continues.
 */
public class ProfileGetListener implements ConnectionListener {
    public final AddNewVBC activity;

    public ProfileGetListener(AddNewVBC activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        Global.setUserInfo(activity, result);
        activity.openTutorial();
    }
}
