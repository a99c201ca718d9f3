package unnamed;

import com.brideza.enterprise.activity.LoginActivity;

/**
 * Scans for nearby beacons before signing in, as the sign-in screen's "nearby" link does.
 */
public class WaveScanClickListener extends OpenMoreViewClickListener {

    public WaveScanClickListener(LoginActivity activity) {
        super(activity);
    }
}
