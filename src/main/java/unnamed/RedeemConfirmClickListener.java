/*
 * A click handler that works out an amount from a RedeemActivity and shows a DialogConfirmRedeem
 * with the total, the chosen amount and their difference. Its yes button is wired to a
 * RedeemConfirmYesListener.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.RedeemActivity;
import com.brideza.enterprise.dialogs.DialogConfirmRedeem;

public class RedeemConfirmClickListener implements View.OnClickListener{

    public final RedeemActivity activity;

    public RedeemConfirmClickListener(RedeemActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        float total = RedeemActivity.getTotalRewards(activity);
        float rewards = 0;
        float redeem;
        // "Maximum amount" takes the full total, "other amount" parses the typed text, and any
        // other checked id leaves the amount at 0.
        switch (RedeemActivity.getAmountRadioGroup(activity).getCheckedRadioButtonId()){
            case R.id.radio_maximum_amount:
                rewards = total;
                break;
            case R.id.radio_other_amount:
                // parseFloat throws on empty or non-numeric text, so in that case no dialog is
                // shown.
                rewards = Float.parseFloat(RedeemActivity.getOtherAmount(activity));
                break;
            default:
                break;

        }

        // Example: a total of 50 with 20 typed gives an amount of 20 and a difference of 30;
        // "maximum" gives 50 and 0.
        redeem = total - rewards;
        DialogConfirmRedeem confirmRedeem = new DialogConfirmRedeem(activity,
                total, rewards, redeem);
        confirmRedeem.setYesClickListener(new RedeemConfirmYesListener(this));
        confirmRedeem.show();
    }
}
