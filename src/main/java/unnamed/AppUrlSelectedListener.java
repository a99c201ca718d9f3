/*
 * Forwards the app URL the user picks in the dialog to the pre-login activity, which starts login
 * for that app.
 */
package unnamed;

import com.brideza.enterprise.activity.PreLoginActivity;
import com.brideza.enterprise.dialogs.DialogAppUrl;
import com.brideza.enterprise.model.AppUrlInfo;

public class AppUrlSelectedListener implements DialogAppUrl.clickListener {
    public final PreLoginActivity activity;

    public AppUrlSelectedListener(PreLoginActivity activity) {
        this.activity=activity;
    }

    @Override
    public void buttonClicked(AppUrlInfo info) {
        // The chosen AppUrlInfo is passed on as is.
        PreLoginActivity.openLoginWithApp(activity, info);
    }
}
