package unnamed;

import android.view.View;

import com.brideza.enterprise.dialogs.DialogBeaconSecureSite;

/**
 * Close leaves the beacon unchanged; the caller's "no" listener, when set, is told.
 */
public class SecureSiteCloseClickListener implements View.OnClickListener {
    public final DialogBeaconSecureSite dialog;

    public SecureSiteCloseClickListener(DialogBeaconSecureSite dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.noClickListener != null) {
            dialog.noClickListener.buttonClicked(dialog.beaconItem);
        }
    }
}
