/*
 * Takes a member from the coins screen through becoming an affiliate and on to the e-wallet
 * sign-in, against a backend reset before each test. A single referral earns the coins that fill
 * the history. The affiliate form is prefilled from the profile, sent, and then checked in the
 * backend's reward data. The coins screen learns of the new affiliate only through the form's
 * activity result, so the test hands that result back itself before the e-wallet menu item can
 * appear. It then opens the browser link against the backend to finish verification.
 */
package com.brideza.enterprise.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.BecomeAffiliate;
import com.brideza.enterprise.activity.RewardsCoins;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.backend.Backend;
import stub.backend.RewardData;
import stub.backend.Store;

/** My coins and my affiliate account: the coin history, becoming an affiliate, the e-wallet sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AffiliateTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    /**
     * Signs in, opens the network screen and waits for its coin total to be filled before tapping
     * the available-coins label; the redeem tests use it too.
     */
    static RewardsCoins openCoins(String email) throws Exception {
        Activity home = AppDriver.signIn(email, "Password1");
        Activity network = AppDriver.more(home, R.string.network);
        AppDriver.await(() -> ((TextView) network.findViewById(R.id.txtCoins)).getText().length() > 0);
        AppDriver.click(network, network.getString(R.string.reward_available_coins_label));
        return (RewardsCoins) AppDriver.started(network);
    }

    @Test
    public void coinsListEarningsAndBecomingAnAffiliateOpensTheEWallet() throws Exception {
        Store.Account ann = AppDriver.account("ann@acme.example");
        Screen.referral(ann, "Carl", "Ng");

        RewardsCoins coins = openCoins("ann@acme.example");
        // One free direct referral earns 50 coins, so the history shows "+50", the total reads 50
        // and the first row names the referred member.
        AppDriver.awaitText(coins, "+50");
        assertEquals("50", ((TextView) coins.findViewById(R.id.txt_total_coins)).getText().toString());
        ListView list = coins.findViewById(R.id.coins_list);
        assertTrue(AppDriver.rows(list).toString(), AppDriver.rows(list).get(0).contains("Carl Ng"));

        // not an affiliate yet: the button opens the affiliate form, filled from my profile
        AppDriver.click(coins, coins.getString(R.string.become_an_affiliate));
        // The intent is kept because the affiliate form's result has to be delivered against it
        // later.
        Intent form = shadowOf(coins).peekNextStartedActivity();
        BecomeAffiliate affiliate = (BecomeAffiliate) AppDriver.next(coins, 0);
        assertEquals("Ann", ((EditText) affiliate.findViewById(R.id.editFirstName)).getText().toString());
        ((EditText) affiliate.findViewById(R.id.editBMonth)).setText("4");
        ((EditText) affiliate.findViewById(R.id.editBDay)).setText("12");
        ((EditText) affiliate.findViewById(R.id.editBYear)).setText("1985");
        // The agreement is accepted before the become-affiliate button is pressed.
        AppDriver.click(affiliate, affiliate.getString(R.string.reward_accept_agreement));
        affiliate.findViewById(R.id.btnBecomeAffiliate).performClick();
        AppDriver.awaitText(affiliate, affiliate.getString(R.string.affiliate_account_created));
        AppDriver.click(affiliate, affiliate.getString(R.string.ok));
        assertTrue(affiliate.isFinishing());
        RewardData.Affiliate account = RewardData.of(Backend.store()).affiliate(ann);
        assertNotNull(account);
        // The birthdate joins the three fields as year-month-day without zero padding, so 4 and 12
        // give "1985-4-12".
        assertEquals("1985-4-12", account.form.birthdate);

        // back on the coins screen: the e-wallet signs me in through the browser
        shadowOf(coins).receiveResult(form, shadowOf(affiliate).getResultCode(), shadowOf(affiliate).getResultIntent());
        // The e-wallet item becomes visible after the coins screen has handled that result.
        AppDriver.await(() -> coins.ewalletMenuItem != null && coins.ewalletMenuItem.isVisible());
        shadowOf(coins).clickMenuItem(R.id.action_go_ewallet);
        AppDriver.await(() -> shadowOf(coins).peekNextStartedActivity() != null);
        Intent browser = shadowOf(coins).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        String page;
        // The link is opened here the way the browser would open it. The page it returns must
        // carry the account's e-wallet id, and the visit leaves the account verified.
        try (InputStream in = new URL(browser.getDataString()).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains(account.eWalletId));
        assertTrue(account.verified);
    }
}
