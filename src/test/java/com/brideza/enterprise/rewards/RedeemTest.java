/*
 * Checks redeeming reward coins to a verified e-wallet. verifiedAffiliate() builds Ann's balance
 * from direct referrals and makes her a verified affiliate directly in the reward data.
 * openRedeem() then goes through the coins screen to the redeem screen. One test pays out part of
 * the balance and checks the backend's totals. The other sends a balance under the minimum and
 * checks that nothing was paid.
 */
package com.brideza.enterprise.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.RedeemActivity;
import com.brideza.enterprise.activity.RewardsCoins;
import com.brideza.enterprise.json.JSONAffiliateCreateCustomer;
import com.brideza.enterprise.model.UserSubscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.RewardData;
import stub.backend.Store;

/** Redeeming coins to my verified e-wallet, and the server's minimum. */
@RunWith(RobolectricTestRunner.class)
public class RedeemTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    /** Ann with a verified e-wallet and this many paid (500 coins) and free (50 coins) direct referrals. */
    static Store.Account verifiedAffiliate(int paid, int free) {
        Store.Account ann = AppDriver.account("ann@acme.example");
        // The first paid referrals get a Pro subscription, and the rest stay on the free plan.
        for (int i = 0; i < paid + free; i++) {
            Store.Account r = Screen.referral(ann, "Member" + i, "Test");
            if (i < paid) {
                UserSubscription pro = Store.freePlan();
                pro.user_role = "pro";
                pro.is_free_account = "0";
                Backend.store().setSubscription(r, pro);
            }
        }
        JSONAffiliateCreateCustomer form = new JSONAffiliateCreateCustomer();
        form.first_name = "Ann";
        form.last_name = "Lee";
        form.email = ann.email();
        form.birthdate = "1985-4-12";
        // Marking the affiliate verified here skips the browser sign-in that AffiliateTest covers.
        RewardData.of(Backend.store()).createAffiliate(ann, form).verified = true;
        return ann;
    }

    static RedeemActivity openRedeem() throws Exception {
        RewardsCoins coins = AffiliateTest.openCoins("ann@acme.example");
        // The test waits for the redeem button to show before tapping it.
        AppDriver.awaitText(coins, coins.getString(R.string.redeem));
        AppDriver.click(coins, coins.getString(R.string.redeem));
        return (RedeemActivity) AppDriver.started(coins);
    }

    @Test
    public void redeemingAnAmountPaysItOutAndLowersTheBalance() throws Exception {
        Store.Account ann = verifiedAffiliate(6, 0);
        RedeemActivity redeem = openRedeem();
        // Six paid referrals give 6 × 500 = 3000 coins, which the screen shows as $30.00, so 100
        // coins make a dollar.
        assertEquals("You have earned 3000 coins ($30.00).", ((TextView) redeem.findViewById(R.id.txt_you_have_earned)).getText().toString());

        AppDriver.click(redeem, redeem.getString(R.string.reward_other_amount));
        ((EditText) redeem.findViewById(R.id.edit_other_amount)).setText("25");
        assertTrue(redeem.findViewById(R.id.btn_redeem).isEnabled());
        redeem.findViewById(R.id.btn_redeem).performClick();
        AppDriver.click(redeem, redeem.getString(R.string.continue_));
        // The screen closes once the payout has gone through.
        AppDriver.await(redeem::isFinishing);

        RewardData data = RewardData.of(Backend.store());
        assertEquals(2500, data.redeemed(ann));
        assertEquals(500, data.available(ann));
    }

    @Test
    public void redeemingLessThanTheMinimumIsRefused() throws Exception {
        // One paid and two free referrals give 500 + 2 × 50 = 600 coins, or $6.00.
        Store.Account ann = verifiedAffiliate(1, 2);
        RedeemActivity redeem = openRedeem();
        // the whole balance, 600 coins, is under $25.00
        redeem.findViewById(R.id.btn_redeem).performClick();
        AppDriver.click(redeem, redeem.getString(R.string.continue_));
        AppDriver.awaitText(redeem, "The minimum amount you can redeem is $25.00.");
        // The refused request leaves the redeemed total at zero.
        assertEquals(0, RewardData.of(Backend.store()).redeemed(ann));
    }
}
