/*
 * Switches the shared-card screen between their cards and others' cards when a radio button is
 * checked.
 */
package unnamed;

import android.widget.RadioGroup;

import androidx.annotation.IdRes;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.TheirSharedCardActivity;

public class TheirSharedCardRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final TheirSharedCardActivity activity;

    public TheirSharedCardRadioListener(TheirSharedCardActivity t) {
        activity = t;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

        switch (checkedId) {

            case R.id.radioTheirCards:
                // Cards already loaded are shown from memory; an empty list triggers a load. Index
                // 0 marks their cards and 1 marks others' cards.
                if (TheirSharedCardActivity.getSharedCards(activity).size() > 0) {
                    TheirSharedCardActivity.callShowCards(activity, 0);
                } else {
                    TheirSharedCardActivity.callLoadCards(activity, 0);
                }
                break;
            // Same as above for others' cards. Any other checked id is ignored.
            case R.id.radioOthersCards:

                if (TheirSharedCardActivity.getOtherCards(activity).size() > 0) {
                    TheirSharedCardActivity.callShowCards(activity, 1);
                } else {
                    TheirSharedCardActivity.callLoadCards(activity, 1);
                }
                break;

        }

    }

}
