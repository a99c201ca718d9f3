/*
 * Click handler for an empty-state view shared by four hosts. Each single-host constructor
 * delegates to the four-argument one with the other three null. onClick checks the fields in a
 * fixed order and reloads through the first non-null host: bonus page 1, the FAQ list, rewards
 * page 1 at the static current level, or channel search page 1.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.activity.BonusTrackMoreActivity;
import com.brideza.enterprise.activity.HelpFAQ;
import com.brideza.enterprise.fragment.MyChannelsFragment;
import com.brideza.enterprise.fragment.RewardsFragment;

/**
 * Tapping the empty-state layout loads the first page again. Four screens share it; only the host
 * given to the constructor is set.
 */
public class NoDataClickListener implements View.OnClickListener {
    public final BonusTrackMoreActivity bonusActivity;
    public final HelpFAQ helpActivity;
    public final RewardsFragment rewardsFragment;
    public final MyChannelsFragment channelsFragment;

    public NoDataClickListener(BonusTrackMoreActivity activity) {
        this(activity, null, null, null);
    }

    public NoDataClickListener(HelpFAQ activity) {
        this(null, activity, null, null);
    }

    public NoDataClickListener(RewardsFragment fragment) {
        this(null, null, fragment, null);
    }

    public NoDataClickListener(MyChannelsFragment fragment) {
        this(null, null, null, fragment);
    }

    /**
     * More than one non-null host is accepted, but only the first in onClick's order is ever
     * reloaded. With all four null, a click does nothing.
     */
    public NoDataClickListener(BonusTrackMoreActivity bonusActivity, HelpFAQ helpActivity, RewardsFragment rewardsFragment, MyChannelsFragment channelsFragment) {
        this.bonusActivity = bonusActivity;
        this.helpActivity = helpActivity;
        this.rewardsFragment = rewardsFragment;
        this.channelsFragment = channelsFragment;
    }

    @Override
    public void onClick(View v) {
        if (bonusActivity != null) {
            bonusActivity.loadPage(1);
        } else if (helpActivity != null) {
            helpActivity.loadFaqs();
        } else if (rewardsFragment != null) {
            rewardsFragment.loadNetworkPage(RewardsFragment.currentLevel, 1);
        } else if (channelsFragment != null) {
            channelsFragment.searchChannelList(true, 1);
        }
    }
}
