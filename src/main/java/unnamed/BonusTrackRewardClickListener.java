/*
 * Click handler for one reward row in BonusTrackActivity. It looks up the row's title resource by
 * index and checks that the matching bonus has a positive count. If the count is not positive it
 * shows an error dialog; otherwise it opens the bonus detail for that title.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BonusTrackActivity;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class BonusTrackRewardClickListener implements View.OnClickListener {
    public final BonusTrackActivity activity;
    public final int index;

    public BonusTrackRewardClickListener(BonusTrackActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // msg is set only when one of the three listed bonuses has no positive count; any other
        // title leaves it as first assigned.
        String msg = "";
        switch (BonusTrackActivity.getRewardTitles(activity)[index]) {
            case R.string.bonus_quick_start:
                // A count of zero or below blocks the detail view. For example, quick start with 0
                // referrals shows "No Referrals Achieved.", while 2 referrals lets the detail
                // open.
                if (BonusTrackActivity.getQuickStartItem(activity).referrals <= 0) {
                    msg = "No Referrals Achieved.";
                }
                break;
            case R.string.bonus_elev8:
                if (BonusTrackActivity.getElev8Item(activity).referrals <= 0) {
                    msg = "No Referrals Found.";
                }
                break;
            case R.string.bonus_motiv8:
                // Motiv8 is checked on achieved_referrals rather than on referrals.
                if (BonusTrackActivity.getMotiv8Item(activity).achieved_referrals <= 0) {
                    msg = "No Bonus Achieved.";
                }
                break;
        }
        // Global.isDataExist decides whether msg was set: if it was, the message is shown as an
        // error dialog; if not, the detail opens for the same title resource.
        if (Global.isDataExist(msg)) {
            GlobalDialogs.showErrorDialog(activity, msg, true);
        } else {
            BonusTrackActivity.openBonusDetail(activity,
                    BonusTrackActivity.getRewardTitles(activity)[index]);
        }
    }
}
