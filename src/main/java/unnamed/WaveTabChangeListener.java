/*
 * Replaces the fragment under WaveActivity's tab host when the tab changes. The tab id chooses a
 * fragment tag, a new fragment and a title; the toolbar and title widgets are updated, then one
 * back-stack transaction hides the previous fragment and shows or adds the new one.
 * activity.selectedFragment carries the shown fragment between calls. An unknown tab id only hides
 * the toolbar.
 */
package unnamed;

import android.view.View;
import android.widget.TabHost;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.WaveActivity;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.fragment.BeaconsFragment;
import com.brideza.enterprise.fragment.BeaconsListFragment;
import com.brideza.enterprise.fragment.GeneralStatsFragment;
import com.brideza.enterprise.fragment.NearbyBeaconsFragment;

public class WaveTabChangeListener implements TabHost.OnTabChangeListener {
	public final WaveActivity activity;

	public WaveTabChangeListener(WaveActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onTabChanged(String selected_tab) {
		// The toolbar is hidden for every tab; only tab_my_beacon turns it back on.
		WaveActivity.getToolbar(activity).setVisibility(View.GONE);
		Fragment newFragment;
		String fragment_tag = null;
		String screen_name = "";
		switch (selected_tab) {
			case "tab_near_beacon":
				fragment_tag = NearbyBeaconsFragment.TAG;
				newFragment = new NearbyBeaconsFragment();
				screen_name = activity.getString(R.string.nearby_beacons);
				break;
			case "tab_my_beacon":
				WaveActivity.getToolbar(activity).setVisibility(View.VISIBLE);
				// More than 10 registered beacons switch to the list fragment; exactly 10 still
				// uses BeaconsFragment.
				if (Global.TotalRegBeacon > 10) {
					fragment_tag = BeaconsListFragment.TAG;
					newFragment = new BeaconsListFragment();
				} else {
					fragment_tag = BeaconsFragment.TAG;
					newFragment = new BeaconsFragment();
				}
				screen_name = "";
				break;
			case "tab_activities":
				fragment_tag = ActivityFragment.TAG;
				newFragment = ActivityFragment.newInstanceOnlyBeacon();
				screen_name = activity.getString(R.string.activity);
				break;
			case "tab_stats":
				fragment_tag = GeneralStatsFragment.TAG;
				newFragment = new GeneralStatsFragment();
				screen_name = activity.getString(R.string.stats);
				break;
			default:
				newFragment = null;
		}

		if (newFragment != null) {
			// An empty title, set only by tab_my_beacon, shows the QR button and logo instead of
			// the title text.
			if (screen_name.equals("")) {
				WaveActivity.getQrScanButton(activity).setVisibility(View.VISIBLE);
				WaveActivity.getTitleLogo(activity).setVisibility(View.VISIBLE);
				WaveActivity.getTitleText(activity).setVisibility(View.GONE);
			} else {
				WaveActivity.getQrScanButton(activity).setVisibility(View.GONE);
				WaveActivity.getTitleLogo(activity).setVisibility(View.GONE);
				WaveActivity.getTitleText(activity).setVisibility(View.VISIBLE);
			}
			WaveActivity.getTitleText(activity).setText(screen_name);
			// perform the transaction to show the proper fragment
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();

			// Null on the first tab change, when no fragment has been shown yet.
			if (activity.selectedFragment != null) {
				ft.hide(activity.selectedFragment);
			}

			Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(fragment_tag);

			// tab_my_beacon and tab_stats reuse an existing fragment found by tag; tab_near_beacon
			// and tab_activities always get a fresh instance, removing any old one with the same
			// tag first.
			if (fragment != null && !selected_tab.equals("tab_near_beacon") && !selected_tab.equals("tab_activities")) {
				ft.show(fragment);
			} else {
				if (fragment != null) {
					ft.remove(fragment);
				}
				// Added under fragment_tag so findFragmentByTag can find it on a later switch.
				ft.add(android.R.id.tabcontent, newFragment, fragment_tag);
				fragment = newFragment;
			}

			activity.selectedFragment = fragment;

			// Each tab change is a back-stack entry, so back reverses the last switch.
			ft.addToBackStack(null);
			ft.commit();
		}
	}
}
