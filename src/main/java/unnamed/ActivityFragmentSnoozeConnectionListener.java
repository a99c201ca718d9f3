/*
 * Handles a request reply for an ActivityFragment: an error goes to a dialog, while success flags
 * contacts for refresh and clicks the fragment's refresh button.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.ActivityFragment;

public class ActivityFragmentSnoozeConnectionListener implements ConnectionListener {

    public final ActivityFragment fragment;

    public ActivityFragmentSnoozeConnectionListener(ActivityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String response) {
        // Set before the click, so the flag is already true when the click handler runs.
        Global.isRefreshContacts = true;
        ActivityFragment.getRefreshButton(fragment).performClick();
    }
}
