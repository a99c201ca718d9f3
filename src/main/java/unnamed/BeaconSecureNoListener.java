package unnamed;

import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;

/**
 * The secure-site dialog was closed unsaved: the beacon is registered all the same, so the scanner
 * closes with RESULT_OK and the caller reloads its beacons.
 */
public class BeaconSecureNoListener implements DialogBeaconSecureSite.clickListener {
    public final ScanQRCodeActivity activity;

    public BeaconSecureNoListener(ScanQRCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void buttonClicked(BeaconItem beacon) {
        ScanQRCodeActivity.finishWithResultFor(activity);
    }
}
