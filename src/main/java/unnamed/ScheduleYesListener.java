/*
 * Receives the schedule saved in DialogBeaconSchedule and applies it to the secure-site dialog
 * reached through host: the targeting is stored on that dialog, then Global.setBeaconTargeting
 * shows it in scheduleEdit.
 */
package unnamed;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.DialogBeaconSchedule;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;
import com.brideza.enterprise.model.BeaconTargetingItem;

/**
 * The saved schedule becomes the secure site's targeting and is described in its schedule field.
 */
public class ScheduleYesListener implements DialogBeaconSchedule.clickListener {
    public final SecureSiteScheduleClickListener host;

    public ScheduleYesListener(SecureSiteScheduleClickListener host) {
        this.host = host;
    }

    @Override
    public void buttonClicked(BeaconTargetingItem targeting) {
        DialogBeaconSecureSite site = host.site;
        // SecureSiteResultListener later reads targetingItem from this dialog when the schedule
        // box is checked.
        site.targetingItem = targeting;
        Global.setBeaconTargeting(site.activity, targeting, site.scheduleEdit);
    }
}
