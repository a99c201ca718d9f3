/*
 * Switches RedeemActivity between its two amount modes when the radio selection changes; IDs other
 * than the two handled ones are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.RedeemActivity;

public class AmountRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final RedeemActivity activity;

    public AmountRadioListener(RedeemActivity redeemActivity) {
        this.activity = redeemActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int radioID) {
        switch (radioID) {
            case R.id.radio_other_amount:
                // Unlike the maximum case, the redeem button isn't enabled directly here;
                // runRefreshRedeemState is called instead.
                RedeemActivity.runRefreshRedeemState(this.activity);
                RedeemActivity.getOtherAmountField(this.activity).setEnabled(true);
                RedeemActivity.getMinAmountText(this.activity).setVisibility(View.VISIBLE);
                break;
            case R.id.radio_maximum_amount:
                // The maximum case enables redeem without looking at the amount field and disables
                // that field.
                RedeemActivity.getRedeemButton(this.activity).setEnabled(true);
                RedeemActivity.getOtherAmountField(this.activity).setEnabled(false);
                RedeemActivity.getMinAmountText(this.activity).setVisibility(View.GONE);
                break;
        }
    }
}
