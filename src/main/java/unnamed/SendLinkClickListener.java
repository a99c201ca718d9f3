/*
 * Forwards a click to RewardsSendLinkFragment.openIntrosFor on the held fragment. The clicked view
 * is not inspected, so the same behavior follows from any view it is attached to.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.fragment.RewardsSendLinkFragment;

public class SendLinkClickListener
implements View.OnClickListener {
    public final RewardsSendLinkFragment fragment;

    public SendLinkClickListener(RewardsSendLinkFragment rewardsSendLinkFragment) {
        this.fragment = rewardsSendLinkFragment;
    }

    @Override
    public void onClick(View view) {
        RewardsSendLinkFragment.openIntrosFor(this.fragment);
    }
}
