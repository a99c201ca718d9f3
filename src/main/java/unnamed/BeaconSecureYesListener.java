package unnamed;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;

/**
 * The secure site was saved: the scanner closes with RESULT_OK so the caller reloads its beacons.
 */
public class BeaconSecureYesListener implements DialogBeaconSecureSite.clickListener {
    public final ScanQRCodeActivity activity;

    public BeaconSecureYesListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(BeaconItem beacon) {
        ScanQRCodeActivity.finishWithResultFor(activity);
    }
}
