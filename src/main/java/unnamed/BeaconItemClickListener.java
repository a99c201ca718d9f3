/*
 * Reacts to a tap in the beacons list. A beacon whose is_subscription_cancel is "0" or "1" is
 * passed to openBeaconMore. Any other value shows an error dialog saying the beacon was canceled
 * and when it expired.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.beacon.BeaconItem;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.fragment.BeaconsListFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BeaconItemClickListener implements AdapterView.OnItemClickListener {
	public final BeaconsListFragment fragment;

	public BeaconItemClickListener(BeaconsListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		BeaconItem item = BeaconsListFragment.getAdapter(fragment).getItem(position);
		// is_subscription_cancel must not be null, because equals is called on it directly.
		if (item.is_subscription_cancel.equals("0") || item.is_subscription_cancel.equals("1")) {
			BeaconsListFragment.openBeaconMore(fragment, item);
		} else {
			// expire_date is parsed as year-month-day and shown as month/day/year in the device's
			// default locale.
			Date date = Global.getStrToDate("yyyy-MM-dd", item.expire_date);
			SimpleDateFormat sdf1 = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
			GlobalDialogs.showErrorDialog(fragment.getActivity(), "You've canceled this Wave Beacon.\nExpired on " + sdf1.format(date), true);
		}
	}
}
