/*
 * Decides what the redeem/affiliate button does on the rewards coins screen.
 */
package unnamed;

import android.view.View;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.RewardsCoins;
import com.brideza.enterprise.dialogs.GlobalDialogs;

public class RewardsCoinsRedeemClickListener implements View.OnClickListener {

    public final RewardsCoins rewardsCoins;

    public RewardsCoinsRedeemClickListener(RewardsCoins rc) {
        rewardsCoins = rc;
    }

    @Override
    public void onClick(View v) {

        // A button labelled with R.string.redeem opens redeem; the label text is the only test for
        // this case.
        if (RewardsCoins.getBecomeAffiliateButton(rewardsCoins).getText().toString().equals(rewardsCoins.getString(R.string.redeem))) {
            RewardsCoins.openRedeem(rewardsCoins);
        } else if (RewardsCoins.getAffiliateDetail(rewardsCoins) == null) {
            RewardsCoins.openBecomeAffiliate(rewardsCoins);
        } else {
            // Details exist but the button is not in redeem state, so the user is told to finish
            // eWallet verification.
            String body = "Please make sure to finish eWallet verification process. " +
                    "You should have received email from \"i-payout\" service that includes information about your eWallet account.";
            GlobalDialogs.showErrorDialog(rewardsCoins, body, false);
        }

    }

}
