package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.DialogBeaconRename;

/**
 * Save renames a registered beacon on the server (its reply closes the screen); in activation
 * there is no beacon yet, so the name and color go straight back to the caller.
 */
public class SaveClickListener implements View.OnClickListener {
    public final DialogBeaconRename activity;

    public SaveClickListener(DialogBeaconRename activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.beacon != null) {
            activity.submitRename();
        } else {
            activity.saveAndFinish();
        }
    }
}
