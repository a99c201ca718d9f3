/*
 * Asks the host RewardsInvite activity to show its rewards-link fragment; the fragment must be
 * attached to a RewardsInvite, or the cast throws.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.RewardsInvite;
import com.brideza.enterprise.fragment.RewardsLinkSenderFragment;

public class RewardsLinkClickListener implements View.OnClickListener {

	public final RewardsLinkSenderFragment mFragment;
	
	public RewardsLinkClickListener(RewardsLinkSenderFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		((RewardsInvite) mFragment.getActivity()).setRewardsLinkFragment();
	}
	
}
