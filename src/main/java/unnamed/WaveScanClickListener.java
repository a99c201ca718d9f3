package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.LoginActivity;
import com.brideza.enterprise.activity.WaveActivity;

/**
 * Opens the Wave (beacon) screen, whose nearby tab scans for beacons; back returns to login.
 */
public class WaveScanClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public WaveScanClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, WaveActivity.class));
    }
}
