/*
 * Implements the Mobile Ads OnInitializationCompleteListener for MainActivity and keeps a
 * reference to that activity. When initialization completes, the callback returns without acting
 * on the InitializationStatus.
 */
package unnamed;

import com.brideza.enterprise.activity.MainActivity;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MainInitListener implements OnInitializationCompleteListener {

    public final MainActivity activity;

    public MainInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
