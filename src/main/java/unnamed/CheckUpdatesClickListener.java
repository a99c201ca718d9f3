package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.SettingsFragment;

/**
 * The "Check for updates" row asks the server for the current app version.
 */
public class CheckUpdatesClickListener implements View.OnClickListener {
    public final SettingsFragment fragment;

    public CheckUpdatesClickListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fetchAppVersion();
    }
}
