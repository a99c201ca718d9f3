/*
 * Click handler that, for any click, passes its fragment to the static
 * BeaconsFragment.fetchBeacons.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.BeaconsFragment;

public class BeaconsClickListener implements View.OnClickListener {
	public final BeaconsFragment fragment;

	public BeaconsClickListener(BeaconsFragment beaconsFragment) {
		fragment = beaconsFragment;
	}

	@Override
	public void onClick(View view) {
		BeaconsFragment.fetchBeacons(fragment);
	}
}
