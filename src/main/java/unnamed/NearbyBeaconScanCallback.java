/*
 * Bluetooth LE scan callback for a nearby-beacons fragment. Failures become a readable message on
 * the fragment. Each result with a scan record updates a map of beacons keyed by device address
 * and then passes the service data for the fragment's Eddystone UUID to handleFrameData.
 */
package unnamed;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;

public class NearbyBeaconScanCallback extends ScanCallback {
	public final NearbyBeaconsFragment fragment;

	public NearbyBeaconScanCallback(NearbyBeaconsFragment nearbyBeaconsFragment) {
		fragment = nearbyBeaconsFragment;
	}

	@Override
	public void onScanFailed(int i) {
		// Each known failure code is shown as its constant name, and any other code gets a generic
		// message; the feature-unsupported code is handled by the final branch.
		if (i == SCAN_FAILED_ALREADY_STARTED) {
			NearbyBeaconsFragment.showErrorMessage(fragment, "SCAN_FAILED_ALREADY_STARTED");
			return;
		} else if (i == SCAN_FAILED_APPLICATION_REGISTRATION_FAILED) {
			NearbyBeaconsFragment.showErrorMessage(fragment, "SCAN_FAILED_APPLICATION_REGISTRATION_FAILED");
			return;
		} else if (i == SCAN_FAILED_INTERNAL_ERROR) {
			NearbyBeaconsFragment.showErrorMessage(fragment, "SCAN_FAILED_INTERNAL_ERROR");
			return;
		} else if (i != SCAN_FAILED_FEATURE_UNSUPPORTED) {
			NearbyBeaconsFragment.showErrorMessage(fragment, "Scan failed, unknown error code");
			return;
		} else {
			NearbyBeaconsFragment.showErrorMessage(fragment, "SCAN_FAILED_FEATURE_UNSUPPORTED");
			return;
		}

	}

	@Override
	public void onScanResult(int i, ScanResult scanResult) {
		ScanRecord scanRecord = scanResult.getScanRecord();
		// Results without a scan record are dropped before the beacon map is touched.
		if (scanRecord == null) {
			return;
		}

		String mac = scanResult.getDevice().getAddress();
		// A new address gets a BeaconItem with the current RSSI, while a known address keeps its
		// item and only has its last-seen time and RSSI refreshed.
		if (!NearbyBeaconsFragment.getBeaconsByAddress(fragment).containsKey(mac)) {
			BeaconItem beaconItem = new BeaconItem(mac, scanResult.getRssi());
			NearbyBeaconsFragment.getBeaconsByAddress(fragment).put(mac, beaconItem);
		} else {
			NearbyBeaconsFragment.getBeaconsByAddress(fragment).get(mac).lastSeenTimestamp = System.currentTimeMillis();
			NearbyBeaconsFragment.getBeaconsByAddress(fragment).get(mac).rssi = scanResult.getRssi();
		}
		// Frame data is forwarded for both new and known beacons, and getServiceData returns null
		// when the record has no data for that UUID.
		NearbyBeaconsFragment.handleFrameData(fragment,mac, scanRecord.getServiceData(NearbyBeaconsFragment.getEddystoneUuid()));
	}
}
