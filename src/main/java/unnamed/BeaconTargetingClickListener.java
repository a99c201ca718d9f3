/*
 * When a targeting item is picked in the schedule dialog, stores it on the parent's setup dialog.
 * It then saves the targeting through Global, using that dialog's activity, targeting item and
 * schedule edit.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogBeaconSchedule;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;
import com.brideza.enterprise.model.BeaconTargetingItem;

public class BeaconTargetingClickListener implements DialogBeaconSchedule.clickListener {

    public final BeaconSetupScheduleClickListener parent;

    public BeaconTargetingClickListener(BeaconSetupScheduleClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void buttonClicked(BeaconTargetingItem bti) {
        DialogBeaconSetup.setTargetingItem(parent.setupDialog, bti);

        Global.setBeaconTargeting(DialogBeaconSetup.getActivity(parent.setupDialog), DialogBeaconSetup.getTargetingItem(parent.setupDialog), DialogBeaconSetup.getScheduleEdit(parent.setupDialog));
    }
}
