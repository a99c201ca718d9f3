/*
 * Acts on the choice made in a list dialog of beacon setup options. It dispatches by the chosen
 * item's text to one of two ScanQRCodeActivity configuration paths for the beacon named in a uid
 * response.
 */
package unnamed;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ScanQRCodeActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.json.JSONBeaconUidRes;

import java.util.List;

public class BeaconSelectionListener implements MaterialDialog.ListCallback {
    public final ScanQrResultListener host;
    public final JSONBeaconUidRes beaconResponse;
    public final List beacons;

    public BeaconSelectionListener(ScanQrResultListener host, JSONBeaconUidRes beaconResponse, List beacons) {
        this.host = host;
        this.beaconResponse = beaconResponse;
        this.beacons = beacons;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        String stringText = text.toString();
        // A fresh BeaconItem is built from the response's beacon_uid on every selection, including
        // ones that match no option.
        BeaconItem beaconItem = new BeaconItem(beaconResponse.beacon_uid);

        // Matching is by displayed text, so dialog items must equal these string resources
        // exactly, and any other text does nothing. Only the first path also receives the beacons
        // list.
        if (stringText.equals(host.activity.getString(R.string.configure_with_elify)))
            ScanQRCodeActivity.configureWithApp(host.activity, this.beacons, beaconItem);
        else if (stringText.equals(host.activity.getString(R.string.configure_with_secure_site)))
            ScanQRCodeActivity.configureWithSecureSite(host.activity, beaconItem);
    }
}
