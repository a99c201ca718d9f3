/*
 * On click, closes the rewards fragment's menu and then opens BonusTrackActivity from that
 * fragment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.brideza.enterprise.activity.BonusTrackActivity;
import com.brideza.enterprise.fragment.RewardsFragment;

public class BonusTrackClickListener implements View.OnClickListener {
    public final RewardsFragment fragment;

    public BonusTrackClickListener(RewardsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        RewardsFragment.getRewardsMenu(fragment).close(false);
        // The intent uses the fragment's activity as its context and is started through the
        // fragment.
        Intent intent = new Intent(fragment.getActivity(), BonusTrackActivity.class);
        fragment.startActivity(intent);
    }
}
