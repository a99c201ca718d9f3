/*
 * Click handler that asks the hosting activity to show the campaign link fragment. The fragment
 * must be attached to a RewardsInvite activity, or the cast fails.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.RewardsInvite;
import com.brideza.enterprise.fragment.RewardsLinkSenderFragment;

public class RewardsInviteClickListener implements View.OnClickListener {
	public final RewardsLinkSenderFragment fragment;

	public RewardsInviteClickListener(RewardsLinkSenderFragment rewardsLinkSenderFragment) {
		fragment = rewardsLinkSenderFragment;
	}

	@Override
	public void onClick(View view) {
		((RewardsInvite) fragment.getActivity()).setCampaignLinkFragment();
	}
}
