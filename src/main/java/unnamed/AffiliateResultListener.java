/*
 * Handles the affiliate-customer reply for a RewardsCoins screen. On success it parses the JSON
 * with Gson, stores and shows the total coins, and copies the first-time flag and the affiliate
 * detail onto the screen. It then sets the button label and e-wallet menu visibility and finally
 * calls loadCoins. On error it shows an error dialog.
 */
package unnamed;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.RewardsCoins;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;
import com.brideza.enterprise.json.JSONGetAffiliateCustomerRes;
import com.google.gson.Gson;

import java.text.DecimalFormat;

public class AffiliateResultListener implements ConnectionListener
{
    public final RewardsCoins coins;
    public AffiliateResultListener(RewardsCoins coins)
    {
        this.coins = coins;
    }

    @Override
    public void onError(String error)
    {
        GlobalDialogs.showErrorDialog(coins, error, true);
    }

    @Override
    public void onResult(String response)
    {
        JSONGetAffiliateCustomerRes res = new Gson().fromJson(response, JSONGetAffiliateCustomerRes.class);
        coins.mTotalCoin = res.reward.getTotal_available_coins();
        // The grouping pattern without decimals shows 1234567 as "1,234,567" and 0 as "0". The
        // separator symbols follow the default locale.
        DecimalFormat myFormatter = new DecimalFormat("#,##0");
        String output = myFormatter.format(coins.mTotalCoin);
        RewardsCoins.getTotalCoinsView(coins).setText(output);
        RewardsCoins.setIsFirstTime(coins,res.affiliate_firstTime);
        // Stored before the branch below so that its getAffiliateDetail check sees this new value.
        RewardsCoins.setAffiliateDetail(coins,res.affiliate_detail);

        // The menu shows whenever affiliation is complete. Otherwise it shows only when an
        // affiliate detail is present.
        if(res.affiliate_completed)
        {
            RewardsCoins.getBecomeAffiliateButton(coins).setText(R.string.redeem);
            RewardsCoins.setEwalletMenuVisible(coins,true);
        }else{
            RewardsCoins.getBecomeAffiliateButton(coins).setText(R.string.become_an_affiliate);
            if(RewardsCoins.getAffiliateDetail(coins) == null)
            {
                RewardsCoins.setEwalletMenuVisible(coins,false);
            }else{
                RewardsCoins.setEwalletMenuVisible(coins,true);
            }
        }

        // Runs only after every field and view above has been updated.
        RewardsCoins.loadCoins(coins);
    }
}
