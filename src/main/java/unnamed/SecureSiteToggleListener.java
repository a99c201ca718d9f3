/*
 * Shows the secure-site dialog's schedule layout while the toggle is on and hides it while off.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;

public class SecureSiteToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final DialogBeaconSecureSite site;

    public SecureSiteToggleListener(DialogBeaconSecureSite site) {
        this.site=site;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // GONE rather than INVISIBLE, so the hidden layout takes no space.
        if (b)
            DialogBeaconSecureSite.getScheduleLayout(site).setVisibility(View.VISIBLE);
        else
            DialogBeaconSecureSite.getScheduleLayout(site).setVisibility(View.GONE);
    }
}
