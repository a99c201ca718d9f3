/*
 * Opens a schedule dialog from a beacon setup dialog, reusing the setup dialog's activity for
 * context and title and its targeting item.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogBeaconSchedule;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;

public class BeaconSetupScheduleClickListener implements View.OnClickListener {
    public final DialogBeaconSetup setupDialog;

    public BeaconSetupScheduleClickListener(DialogBeaconSetup setupDialog) {
        this.setupDialog = setupDialog;
    }

    @Override
    public void onClick(View view) {
        DialogBeaconSchedule beaconSchedule = new DialogBeaconSchedule(DialogBeaconSetup.getActivity(setupDialog), DialogBeaconSetup.getActivity(setupDialog).getString(R.string.set_schedule), DialogBeaconSetup.getTargetingItem(setupDialog));
        // The yes listener gets this listener, and through it setupDialog, and is attached before
        // show().
        beaconSchedule.setYesClickListener(new BeaconTargetingClickListener(this));
        beaconSchedule.show();
    }
}
