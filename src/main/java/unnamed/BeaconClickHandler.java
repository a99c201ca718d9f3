/*
 * Turns the secure-site dialog's button click into a call on the BeaconMoreFragment reached
 * through the callback holder; the clicked BeaconItem is ignored.
 */
package unnamed;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;
import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconClickHandler implements DialogBeaconSecureSite.clickListener {


    public final BeaconMoreOptionsCallback holder;

    public BeaconClickHandler(BeaconMoreOptionsCallback holder) {

        this.holder = holder;
    }

    @Override
    public void buttonClicked(BeaconItem item) {
        BeaconMoreFragment.onSecureSiteClicked(holder.fragment);
    }
}
