/*
 * Handles the referral button on the bonus tracking screen: it opens the referral bonus detail
 * only when the tracked item reports building referrals, and otherwise shows an error dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BonusTrackActivity;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class ReferralButtonClickListener implements View.OnClickListener {
    public final BonusTrackActivity activity;

    public ReferralButtonClickListener(BonusTrackActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onClick(View v) {
        // A count of 0, or anything below, shows the "No Referrals Building." error; 1 or more
        // opens the detail for bonus_motiv8_2.
        if(BonusTrackActivity.getMotiv8Item(activity).building_referrals > 0) {
            BonusTrackActivity.openBonusDetail(activity, R.string.bonus_motiv8_2);
        } else {
            GlobalDialogs.showErrorDialog(activity, "No Referrals Building.", true);
        }
    }
}
