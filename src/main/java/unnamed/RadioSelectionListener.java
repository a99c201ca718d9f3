/*
 * Passes the option, its tag and the free-text comments chosen in a radio selector dialog to
 * BillingInfoFragment.cancelSubscription, for the fragment held by the billing cancel survey
 * listener.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogRadioSelector;
import com.brideza.enterprise.fragment.BillingInfoFragment;

public class RadioSelectionListener implements DialogRadioSelector.clickListener {

    public final BillingCancelSurveyListener holder;

    public RadioSelectionListener(BillingCancelSurveyListener holder) {
        this.holder = holder;
    }

    @Override
    public void buttonClicked(String option, String optionTag, String comments) {
        BillingInfoFragment.cancelSubscription(holder.fragment, option, optionTag, comments);
    }
}
