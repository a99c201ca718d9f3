package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.RewardInviteListActivity;

/**
 * On click, it asks the reward invite list activity to load its invite links. The clicked view is
 * ignored.
 */
public class RewardInviteClickListener implements View.OnClickListener {
    public final RewardInviteListActivity activity;

    public RewardInviteClickListener(RewardInviteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RewardInviteListActivity.loadInviteLinks(activity);
    }
}
