/*
 * Swipe-refresh callback that hands each pull to the nearby-beacons fragment's
 * checkBluetoothAndScan. It keeps no state of its own and does not stop the refresh indicator
 * itself.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brideza.enterprise.fragment.NearbyBeaconsFragment;

/**
 * Pull-to-refresh scans for nearby beacons again (Bluetooth is checked first).
 */
public class NearbyBeaconsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final NearbyBeaconsFragment fragment;

    public NearbyBeaconsRefreshListener(NearbyBeaconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.checkBluetoothAndScan();
    }
}
