package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;
import com.brideza.enterprise.fragment.QRScanResultFragment;

/**
 * Opens what a nearby beacon points to. Signed in, the beacon's URL is shown in the app as a
 * scanned card; without an account (public mode) it opens in the browser.
 */
public class NearbyBeaconItemClickListener implements AdapterView.OnItemClickListener {
	public final NearbyBeaconsFragment fragment;

	public NearbyBeaconItemClickListener(NearbyBeaconsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BeaconItem item = NearbyBeaconsFragment.getBeaconsAdapter(fragment).getItem(position);
		if (fragment.isPublic) {
			NearbyBeaconsFragment.callOnBeaconClicked(fragment, item);
		} else {
			Intent intent = new Intent(fragment.getActivity(), VBCMoreActivity.class);
			intent.putExtra("FRAGMENT_SHOW", QRScanResultFragment.TAG);
			intent.putExtra("CARD_URL", item.view_url);
			fragment.startActivity(intent);
		}
	}
}
