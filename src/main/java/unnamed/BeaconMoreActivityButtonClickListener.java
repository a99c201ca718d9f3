/*
 * Click handler that swaps the host activity's body to an ActivityFragment for the fragment's
 * beacon, titled with the activity string and tagged ActivityFragment.TAG.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BeaconMoreActivity;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.fragment.BeaconMoreFragment;

public class BeaconMoreActivityButtonClickListener implements View.OnClickListener {
    public final BeaconMoreFragment fragment;

    public BeaconMoreActivityButtonClickListener(BeaconMoreFragment fragment2) {
        fragment = fragment2;
    }

    @Override
    public void onClick(View view) {
        // This cast needs the fragment to be attached to a BeaconMoreActivity. Another host throws
        // ClassCastException, and a detached fragment gives null.
        BeaconMoreActivity activity = (BeaconMoreActivity) fragment.getActivity();
        // The beacon is read at click time.
        activity.replaceFragmentToBody(fragment.getString(R.string.activity), ActivityFragment.
                        newInstanceBeaconId(BeaconMoreFragment.getBeacon(fragment).beacon_id),
                ActivityFragment.TAG);
    }
}
