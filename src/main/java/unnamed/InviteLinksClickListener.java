package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.RewardInviteListActivity;
import com.brideza.enterprise.fragment.RewardsFragment;

public class InviteLinksClickListener implements View.OnClickListener {
    public final RewardsFragment fragment;

    public InviteLinksClickListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The menu is closed first so it is not left open behind the new screen.
        fragment.rewardsMenu.close(false);
        fragment.startActivity(new Intent(fragment.getActivity(), RewardInviteListActivity.class));
    }
}
