/*
 * Receives Bluetooth LE scan callbacks for a beacon fragment. Each result updates the fragment's
 * beacon map, keyed by device address, and forwards the service data for a fixed UUID to the
 * fragment. Scan failures become a readable message passed to the fragment's error handler. The
 * map is reached through the fragment's static accessors.
 */
package unnamed;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconScanCallback extends ScanCallback {

    public final BeaconMoreFragment fragment;

    public BeaconScanCallback(BeaconMoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onScanFailed(int errorCode) {

        String message;
        // Each known failure code maps to its constant's name; any other code gets a generic text.
        switch (errorCode) {
            case ScanCallback.SCAN_FAILED_ALREADY_STARTED:
                message = "SCAN_FAILED_ALREADY_STARTED";
                break;
            case ScanCallback.SCAN_FAILED_APPLICATION_REGISTRATION_FAILED:
                message = "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED";
                break;
            case ScanCallback.SCAN_FAILED_FEATURE_UNSUPPORTED:
                message = "SCAN_FAILED_FEATURE_UNSUPPORTED";
                break;
            case ScanCallback.SCAN_FAILED_INTERNAL_ERROR:
                message = "SCAN_FAILED_INTERNAL_ERROR";
                break;
            default:
                message = "Scan failed, unknown error code";
                break;
        }

        BeaconMoreFragment.onScanError(fragment, message);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {

        ScanRecord record = result.getScanRecord();
        // Results without a scan record are dropped before the map is touched.
        if (record == null) {
            return;
        }

        String address = result.getDevice().getAddress();

        // A first sighting creates an item with the address and RSSI. Later sightings update
        // lastSeenTimestamp and rssi on the stored item, so the map keeps one entry per address.
        if (!BeaconMoreFragment.getBeacons(fragment).containsKey(address)) {
            BeaconItem item = new BeaconItem(address, result.getRssi());
            BeaconMoreFragment.getBeacons(fragment).put(address, item);
        } else {
            BeaconMoreFragment.getBeacons(fragment).get(address).lastSeenTimestamp =
                    System.currentTimeMillis();
            BeaconMoreFragment.getBeacons(fragment).get(address).rssi = result.getRssi();
        }

        // getServiceData returns null when the record holds no data for that UUID, and that null
        // is passed on unchanged.
        byte[] serviceData = record.getServiceData(BeaconMoreFragment.getServiceUuid());

        BeaconMoreFragment.onServiceData(fragment, address, serviceData);
    }
}
