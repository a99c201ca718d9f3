/*
 * Feeds the beacon reply to NearbyBeaconsFragment. An error changes only the no-data text. A
 * result sets the fragment's beacons, using an empty list when the JSON has none, and then
 * refreshes the displayed list.
 */
package unnamed;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;
import com.brideza.enterprise.json.JSONGetBeaconsRes;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class NearbyBeaconsConnectionListener
implements ConnectionListener {
    public final NearbyBeaconsFragment fragment;

    public NearbyBeaconsConnectionListener(NearbyBeaconsFragment nearbyBeaconsFragment) {
        this.fragment = nearbyBeaconsFragment;
    }

    @Override
    public void onError(String string) {
        NearbyBeaconsFragment.getNoDataText(this.fragment).setText(string);
    }

    @Override
    public void onResult(String response) {
        List<BeaconItem> beacons = new Gson().fromJson(response, JSONGetBeaconsRes.class).beacons;
        if (beacons != null) {
            NearbyBeaconsFragment.setBeacons(this.fragment, beacons);
        } else {
            NearbyBeaconsFragment.setBeacons(this.fragment, new ArrayList());
        }
        // The list is read back through getBeacons, so the refresh uses whatever the fragment now
        // holds, including the empty list from the null case.
        NearbyBeaconsFragment.refreshBeaconList(this.fragment, NearbyBeaconsFragment.getBeacons(this.fragment));
    }
}
