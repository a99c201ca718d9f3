/*
 * Runnable that disconnects the Bluetooth GATT connection held by the beacon fragment reached
 * through the callback's parent.
 */
package unnamed;

import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconDisconnectRunnable implements Runnable {
    public final BeaconMoreCallback dlg;

    public BeaconDisconnectRunnable(BeaconMoreCallback callback) {
        dlg = callback;
    }

    @Override
    public void run() {
        BeaconMoreFragment.getBluetoothGatt(this.dlg.parent.fragment).disconnect();
    }
}
