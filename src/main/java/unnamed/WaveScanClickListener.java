package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.LoginActivity;
import com.brideza.enterprise.activity.MoreViewActivity;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;

/**
 * Scans for nearby beacons before signing in, as the sign-in screen's "nearby" link does.
 */
public class WaveScanClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public WaveScanClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreViewActivity.class);
        intent.putExtra("FRAGMENT_SHOW_MORE", NearbyBeaconsFragment.TAG);
        intent.putExtra("IS_FROM_LOGIN", true);
        activity.startActivity(intent);
    }
}
