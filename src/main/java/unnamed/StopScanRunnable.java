/*
 * Stops the fragment's scanner with its scan callback when a scanner exists, then reports the scan
 * as stopped.
 */
package unnamed;

import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class StopScanRunnable implements Runnable {
    public final BeaconMoreFragment fragment;

    public StopScanRunnable(BeaconMoreFragment beaconMoreFragment) {
        this.fragment = beaconMoreFragment;
    }

    @Override
    public void run() {
        if (BeaconMoreFragment.getScanner(fragment) != null)
            BeaconMoreFragment.getScanner(fragment).stopScan(BeaconMoreFragment.getScanCallback(fragment));

        // Runs even when there is no scanner, so the fragment is always told the scan ended.
        BeaconMoreFragment.onScanStopped(fragment);
    }
}
