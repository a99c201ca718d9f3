/*
 * Click listener that opens a DialogBeaconSchedule titled with the set_schedule string for the
 * secure-site dialog's targeting item, and connects that dialog's yes button to a
 * ScheduleYesListener holding this listener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.dialogs.DialogBeaconSchedule;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;

public class SecureSiteScheduleClickListener implements View.OnClickListener {
    public final DialogBeaconSecureSite site;

    public SecureSiteScheduleClickListener(DialogBeaconSecureSite site) {
        this.site = site;
    }

    @Override
    public void onClick(View v) {
        DialogBeaconSchedule dialog = new DialogBeaconSchedule(DialogBeaconSecureSite.getActivity(site),
                DialogBeaconSecureSite.getActivity(site).getString(R.string.set_schedule),
                DialogBeaconSecureSite.getTargetingItem(site));
        // The listener is attached before show(), so it is in place for the first button press;
        // each click builds a new dialog.
        dialog.setYesClickListener(new ScheduleYesListener(this));
        dialog.show();
    }
}
