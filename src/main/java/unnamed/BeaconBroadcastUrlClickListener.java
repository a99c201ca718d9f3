/*
 * On click, opens the current beacon's broadcast URL with an ACTION_VIEW intent, started from the
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconBroadcastUrlClickListener implements View.OnClickListener {

    public final BeaconMoreFragment fragment;

    public BeaconBroadcastUrlClickListener(BeaconMoreFragment beaconMoreFragment) {
        fragment = beaconMoreFragment;
    }

    @Override
    public void onClick(View v) {

        // The beacon is read from the fragment at click time, so a beacon changed after this
        // listener was built is used.
        Uri uri = Uri.parse(BeaconMoreFragment.getBeacon(fragment).broadcast_url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(intent);

    }
}
