/*
 * Handles the server reply for a BeaconMoreFragment. On success it parses the JSON with Gson into
 * JSONGetBeaconsRes, stores the beacon in the fragment, invalidates the options menu and refreshes
 * the views. On error it shows a short toast and finishes the host activity. Both paths set
 * Global.isRefreshBeacon.
 */
package unnamed;

import android.widget.Toast;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.BeaconMoreFragment;
import com.brideza.enterprise.json.JSONGetBeaconsRes;
import com.google.gson.Gson;

public class BeaconsListener implements ConnectionListener {

    public final BeaconMoreFragment fragment;

    public BeaconsListener(BeaconMoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(String error) {
        Toast.makeText(this.fragment.getActivity(), error, Toast.LENGTH_SHORT).show();
        Global.isRefreshBeacon = true;
        this.fragment.getActivity().finish();
    }

    @Override
    public void onResult(String result) {
        // A reply whose JSON is null or empty makes beaconsRes null, so reading beacon on the next
        // line then throws.
        JSONGetBeaconsRes beaconsRes = new Gson().fromJson(result, JSONGetBeaconsRes.class);
        BeaconMoreFragment.setBeacon(this.fragment, beaconsRes.beacon);
        Global.isRefreshBeacon = true;
        this.fragment.getActivity().invalidateOptionsMenu();
        BeaconMoreFragment.refreshViews(this.fragment);
    }
}
