package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.brideza.enterprise.activity.BonusTrackMoreActivity;
import com.brideza.enterprise.fragment.RewardsFragment;

/**
 * A tapped referral opens the same member menu as on the Rewards screen (copy invite link,
 * enroll under, connection info).
 */
public class BonusItemClickListener implements AdapterView.OnItemClickListener {
    public final BonusTrackMoreActivity activity;

    public BonusItemClickListener(BonusTrackMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RewardsFragment.showPopupMenu(activity, BonusTrackMoreActivity.getRewards(activity).get(position));
    }
}
