/*
 * Fills the nearby-beacons list from the server reply and stores the parsed beacons on the
 * fragment. The list is then redrawn from them, while an error puts its message in the no-data
 * text.
 */
package unnamed;

import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;
import com.brideza.enterprise.json.JSONGetBeaconsRes;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply to the beacon-info lookup of the scanned (or QR-given) uids: the list shows the beacons
 * the server knows.
 */
public class BeaconsInfoConnectionListener implements ConnectionListener {
    public final NearbyBeaconsFragment fragment;

    public BeaconsInfoConnectionListener(NearbyBeaconsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        // An empty list is passed rather than the stored beacons, so the list is redrawn with no
        // rows beside the error text.
        NearbyBeaconsFragment.getNoDataText(fragment).setText(error);
        NearbyBeaconsFragment.refreshBeaconList(fragment, new ArrayList<BeaconItem>());
    }

    @Override
    public void onResult(String result) {
        List<BeaconItem> beacons = new Gson().fromJson(result, JSONGetBeaconsRes.class).beacons;
        // A missing beacons array becomes an empty list, so the refresh below always receives a
        // non-null list.
        NearbyBeaconsFragment.setBeacons(fragment, beacons != null ? beacons : new ArrayList<BeaconItem>());
        NearbyBeaconsFragment.refreshBeaconList(fragment, NearbyBeaconsFragment.getBeacons(fragment));
    }
}
