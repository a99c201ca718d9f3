package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * OK on "beacon already used": the scan is abandoned and the scanner closes.
 */
public class BeaconCancelListener implements DialogConfirm.clickListener {
    public final ScanResultHandler handler;

    public BeaconCancelListener(ScanResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void dataEntered(DialogFragment dFrag) {
        handler.activity.finish();
    }
}
