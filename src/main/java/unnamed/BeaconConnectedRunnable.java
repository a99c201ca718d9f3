package unnamed;

import android.widget.Toast;

/**
 * Runs on the UI thread once the beacon has authenticated and been told to ring (CallBeacon).
 */
public class BeaconConnectedRunnable implements Runnable {
    public final BeaconConnectionCallback parent;

    public BeaconConnectedRunnable(BeaconConnectionCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.fragment.getActivity(), "Connected to beacon. It should ring now.", Toast.LENGTH_SHORT).show();
    }
}
