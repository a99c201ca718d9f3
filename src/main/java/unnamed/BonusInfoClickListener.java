/*
 * Maps the tapped row's bonus string resource to an explanation text and shows both in a titled
 * dialog.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BonusTrackActivity;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The info button of a bonus row explains that bonus; index is the row's index into
 * BonusTrackActivity.bonusValues.
 */
public class BonusInfoClickListener implements View.OnClickListener {
    public final BonusTrackActivity activity;
    public final int index;

    public BonusInfoClickListener(BonusTrackActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        // The array holds string resource ids, so one value both selects the text below and titles
        // the dialog. An index outside the array throws.
        int bonus = BonusTrackActivity.getBonusValues(activity)[index];
        // Any id the switch does not match keeps this empty text, so the dialog gets an empty
        // message under its title.
        String info = "";
        switch (bonus) {
            case R.string.bonus_quick_start:
                info = "Earn the Quick Start bonus by reaching the needed number of referrals before your quick-start period ends.";
                break;
            case R.string.bonus_elev8:
                info = "Elev8 unlocks after the quick-start period. Reach the needed number of referrals within a month to achieve it.";
                break;
            case R.string.bonus_motiv8:
                info = "Motiv8 counts your referrals who achieved their own bonus, and those still building towards it, in the selected month.";
                break;
        }
        GlobalDialogs.showTitleDialog(activity, activity.getString(bonus), info, true);
    }
}
