package unnamed;

import com.brideza.enterprise.fragment.BeaconMoreFragment;

/** Ends the beacon connection that DelayedLaunchRunnable scheduled to close. */
public class DisconnectRunnable implements Runnable {
    public final DelayedLaunchRunnable launcher;

    public DisconnectRunnable(DelayedLaunchRunnable launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        BeaconMoreFragment.getBeaconManager(launcher.launcher.fragment).disconnect();
    }
}
