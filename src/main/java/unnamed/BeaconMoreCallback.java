package unnamed;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothProfile;

import com.brideza.enterprise.fragment.BeaconMoreFragment;

/**
 * GATT state callback for a beacon connection made from BeaconMoreFragment: a failed connection
 * is closed on the UI thread (BeaconDisconnectRunnable) and the progress dialog is dismissed once
 * the link is down.
 */
public class BeaconMoreCallback extends BluetoothGattCallback {
    public final BeaconConnectionCallback parent;

    public BeaconMoreCallback(BeaconConnectionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            parent.fragment.getActivity().runOnUiThread(new BeaconDisconnectRunnable(this));
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            BeaconMoreFragment.getProgressDialog(parent.fragment).dismiss();
        }
    }
}
