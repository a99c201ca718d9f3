/*
 * Handles the beacons request. On error, it shows an error dialog on the fragment's activity. On
 * success, it parses the JSON into JSONGetBeaconsRes, stores the two totals on the fragment and
 * replaces the static BeaconsFragment.mBeacons list. It then updates the FAB's visibility and
 * shows the list.
 */
package unnamed;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BeaconsFragment;
import com.brideza.enterprise.fragment.BeaconsListFragment;
import com.brideza.enterprise.json.JSONGetBeaconsRes;
import com.google.gson.Gson;

import java.util.ArrayList;

public class BeaconsResultListener implements ConnectionListener {

    public final BeaconsListFragment fragment;

    public BeaconsResultListener(
            final BeaconsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String errorMessage) {
        GlobalDialogs.showErrorDialog(fragment.getActivity(), errorMessage, true);
    }

    @Override
    public void onResult(String result) {
        // Malformed JSON makes Gson throw. A null or empty result string gives null, which then
        // fails when the next line reads its fields.
        final JSONGetBeaconsRes responseData = new Gson().fromJson(result, JSONGetBeaconsRes.class);

        BeaconsListFragment.setTotalActive(fragment, responseData.total_active_beacons);
        BeaconsListFragment.setTotalRegistered(fragment, responseData.total_register_beacon);
        // A missing beacons array is replaced with an empty list, so the list used by the two
        // calls below is never null. The static field is set before those calls read it.
        BeaconsFragment.mBeacons = responseData.beacons == null ? new ArrayList<BeaconItem>() : responseData.beacons;
        BeaconsListFragment.updateFabVisibility(fragment);
        BeaconsListFragment.showBeaconList(fragment, BeaconsFragment.mBeacons);
    }
}
