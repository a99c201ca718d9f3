package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.DialogBeaconSetup;
import com.brideza.enterprise.fragment.VBCCampaignsFragment;
import com.google.gson.Gson;

/**
 * The beacon now broadcasts the chosen campaign: the screen closes with RESULT_OK (request 21 of
 * the beacon screens) carrying the updated beacon, and beacon lists are flagged for a reload.
 */
public class BeaconSetupYesListener implements DialogBeaconSetup.clickListener {
    public final VBCCampaignsFragment fragment;

    public BeaconSetupYesListener(VBCCampaignsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked(BeaconItem beacon) {
        Global.isRefreshBeacon = true;
        Intent intent = fragment.getActivity().getIntent();
        intent.putExtra("BEACON_ITEM", new Gson().toJson(beacon));
        fragment.getActivity().setResult(Activity.RESULT_OK, intent);
        fragment.getActivity().finish();
    }
}
