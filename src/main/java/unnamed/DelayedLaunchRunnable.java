package unnamed;

import android.os.Handler;

/**
 * When run, it posts a DisconnectRunnable wrapping this object to run 2000 ms later, on a Handler
 * bound to the calling thread's Looper.
 */
public class DelayedLaunchRunnable implements Runnable {
    public final BeaconConnectionCallback launcher;

    public DelayedLaunchRunnable(BeaconConnectionCallback launcher) {
        this.launcher = launcher;
    }

    @Override
    public void run() {
        new Handler().postDelayed(new DisconnectRunnable(this), 2000);
    }
}
