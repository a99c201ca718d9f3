/*
 * Applies the beacon list reply to BeaconsFragment. An error shows the error and no-data views
 * with the message as text, and hides the pager, page indicator and no-wave view. A result is
 * parsed from JSON into static fields on BeaconsFragment and Global, and then the pager is
 * updated. With more than ten registered beacons, the hosting WaveActivity is switched to the
 * "tab_my_beacon" tab.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.WaveActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.fragment.BeaconsFragment;
import com.brideza.enterprise.json.JSONGetBeaconsRes;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BeaconsConnectionListener
implements ConnectionListener {
    public final BeaconsFragment fragment;

    public BeaconsConnectionListener(BeaconsFragment beaconsFragment) {
        this.fragment = beaconsFragment;
    }

    @Override
    public void onError(String string) {
        BeaconsFragment.getErrorLayout(this.fragment).setVisibility(View.VISIBLE);
        BeaconsFragment.getNoDataLayout(this.fragment).setVisibility(View.VISIBLE);
        BeaconsFragment.getNoWaveLayout(this.fragment).setVisibility(View.GONE);
        BeaconsFragment.getViewPager(this.fragment).setVisibility(View.GONE);
        BeaconsFragment.getPageIndicator(this.fragment).setVisibility(View.GONE);
        BeaconsFragment.getNoDataText(this.fragment).setText(string);
    }

    @Override
    public void onResult(String response) {
        JSONGetBeaconsRes res = new Gson().fromJson(response, JSONGetBeaconsRes.class);
        // These counts are static, so every BeaconsFragment instance shares them, and
        // Global.TotalRegBeacon is set to the same registered count.
        BeaconsFragment.totalActiveBeacons = res.total_active_beacons;
        BeaconsFragment.totalRegisterBeacon = res.total_register_beacon;
        Global.TotalRegBeacon = BeaconsFragment.totalRegisterBeacon;
        List<BeaconItem> list = res.beacons;
        // When the JSON has no beacons array the field is null; it is replaced by an empty list so
        // updatePager sees no beacons instead of null.
        if (list == null) {
            list = new ArrayList<BeaconItem>();
        }
        BeaconsFragment.mBeacons = list;
        BeaconsFragment.updatePager(this.fragment);
        // For example, 11 registered beacons switch tabs and 10 do not. The cast requires the
        // fragment to be hosted in a WaveActivity.
        if (BeaconsFragment.totalRegisterBeacon != 0 && BeaconsFragment.totalRegisterBeacon > 10) {
            ((WaveActivity)this.fragment.getActivity()).tabHostListener.onTabChanged("tab_my_beacon");
        }
    }
}
