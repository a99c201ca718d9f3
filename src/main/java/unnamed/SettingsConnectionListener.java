/*
 * Connection callback for the settings screen: an error string is shown in an error dialog on the
 * fragment's activity, and a result string is handed to SettingsFragment.handleResult.
 */
package unnamed;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.SettingsFragment;

public class SettingsConnectionListener implements ConnectionListener {
    public final SettingsFragment fragment;

    public SettingsConnectionListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), error, true);
    }

    @Override
    public void onResult(String result) {
        SettingsFragment.handleResult(fragment, result);
    }
}
