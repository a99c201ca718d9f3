/*
 * Relays the beacon setup dialog's button click to the BeaconMoreFragment held by the callback;
 * the clicked BeaconItem is not passed on.
 */
package unnamed;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;
import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconSetupClickListener implements DialogBeaconSetup.clickListener {

	public final BeaconMoreOptionsCallback callback;

	public BeaconSetupClickListener(BeaconMoreOptionsCallback callback) {
		this.callback = callback;
	}

	@Override
	public void buttonClicked(BeaconItem beaconItem) {
		BeaconMoreFragment.onBeaconSetupFinished(callback.fragment);
	}
}
