/*
 * Handles the server reply for an ActivityFragment request. An error shows a dialog. A success
 * marks the activity and contacts screens for refresh, then reloads the fragment's data.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ActivityFragment;

public class ActivityFragmentConnectionListener implements ConnectionListener {

    public final ActivityFragment fragment;

    public ActivityFragmentConnectionListener(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String responseError) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), responseError,
                true);
    }

    @Override
    public void onResult(String result) {
        // Notify other fragments need to be refreshed
        Global.isRefreshActivity = true;
        Global.isRefreshContacts = true;

        // Primary data wins when non-zero. Secondary is reloaded only when primary is zero and
        // secondary is non-zero; otherwise nothing reloads.
        if (Global.isDataNotZero(ActivityFragment.getPrimaryData(fragment)))
            ActivityFragment.loadPrimary(fragment, ActivityFragment.getPrimaryData(fragment));

        else if (Global.isDataNotZero(ActivityFragment.getSecondaryData(fragment)))
            ActivityFragment.loadSecondary(fragment, ActivityFragment.getSecondaryData(fragment), false);
    }

}
