/*
 * Drives the account screen's Billing Info and Billing History tabs and the card-limit upgrade
 * through Robolectric against the stub backend, then checks both the screen texts and the
 * backend's records. Each test starts by resetting the backend and the static card list. It then
 * seeds the plan and any stored card through Screen's helpers before signing in. billingInfo and
 * homeWithTenCards hold the shared navigation. After each step the tests wait for a text or a
 * dialog before acting, because the screens fill in after queued work.
 */
package com.brideza.enterprise.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.dialogs.DialogRadioSelector;
import com.brideza.enterprise.dialogs.DialogUpgradeMoreCards;
import com.brideza.enterprise.dialogs.DialogWhyGoPrp;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.model.CardsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stub.backend.Backend;
import stub.backend.BillingData;
import stub.backend.CardData;
import stub.backend.Store;

/** BI1 to BI5: billing info, cancelling, history, the upgrade to Pro and to 100 cards. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    /**
     * Every test signs in as this account; AppDriver.account looks it up in the stub store, both
     * to seed it and to check it afterwards.
     */
    private static final String ANN = "ann@acme.example";

    @Before
    public void reset() {
        // Starts each test from a fresh stub backend, so plans, cards and charges set by an
        // earlier test are gone.
        Backend.reset();
        // mCards is static, so without clearing it an earlier test's cards would still be listed
        // and would upset the count of ten that homeWithTenCards waits for.
        MainFragment.mCards.clear();
    }

    /**
     * Signs in, opens the account screen from the More tab and switches to Billing Info; callers
     * seed the plan and the card before calling, because the sign-in happens here.
     */
    private static Activity billingInfo() throws Exception {
        Activity account = Screen.accountScreen(ANN);
        Screen.accountTab(account, "Billing Info");
        return account;
    }

    /** BI1 on the free plan: only the upgrade panel, whose "Learn More" lists what Pro gives. */
    @Test
    public void freePlanShowsTheUpgradePanel() throws Exception {
        Activity account = billingInfo();
        // The full list of texts is the failure message, so a missing phrase shows what was on
        // screen instead.
        assertTrue(AppDriver.texts(account).toString(), AppDriver.texts(account).contains("Ready to upgrade to Pro?"));
        assertFalse(AppDriver.texts(account).contains("Deactivate Account"));
        // Learn More opens the why-go-Pro dialog; the wait is needed because the dialog appears
        // only after queued work runs.
        account.findViewById(R.id.btn_learn_more).performClick();
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof DialogWhyGoPrp && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A Pro account sees its subscription and card; a lapsed one re-subscribes with the card on file. */
    @Test
    public void lapsedSubscriptionIsRenewedWithTheStoredCard() throws Exception {
        // A Pro plan with status canceled is the lapsed state, and the card stored on the next
        // line is what Subscribe will charge.
        Screen.plan(ANN, "pro", "canceled");
        Screen.billing().storeCard(AppDriver.account(ANN), "Ann Lee", "4111111111111111", "12", "2099", "10001");
        Activity account = billingInfo();
        AppDriver.awaitText(account, "Canceled");
        // The card field masks the number, keeping the first six and the last four digits:
        // 4111111111111111 shows as 411111******1111.
        assertEquals("411111******1111", ((android.widget.EditText) account.findViewById(R.id.edit_card_number)).getText().toString());

        // Subscribe charges the stored card; the screen switches from Canceled to Active only
        // after the server answers.
        AppDriver.click(account, "Subscribe");
        AppDriver.awaitText(account, "Active");
        List<String> texts = AppDriver.texts(account);
        assertTrue(texts.toString(), texts.contains("Monthly Amount: $9.99") && texts.contains("Deactivate Account"));
        // The status changes on the server too, and one charge of 9.99 is recorded, matching the
        // Monthly Amount shown.
        assertEquals("active", AppDriver.account(ANN).subscription.subscription_status);
        assertEquals("9.99", Screen.billing().of(AppDriver.account(ANN)).history.get(0).amount);
    }

    /** BI1 error path: a declined card is refused and the subscription stays lapsed. */
    @Test
    public void declinedCardIsRefused() throws Exception {
        Screen.plan(ANN, "pro", "canceled");
        // DECLINED_NUMBER is the stub's card number to decline; the error message names its last
        // four digits, 1115.
        Screen.billing().storeCard(AppDriver.account(ANN), "Ann Lee", BillingData.DECLINED_NUMBER, "12", "2099", "10001");
        Activity account = billingInfo();
        AppDriver.awaitText(account, "Canceled");
        AppDriver.click(account, "Subscribe");
        AppDriver.awaitText(account, "Your Visa card ending in 1115 was declined.");
        assertEquals("canceled", AppDriver.account(ANN).subscription.subscription_status);
        // A refused card writes nothing to the history, and the status check above shows the plan
        // stays canceled.
        assertTrue(Screen.billing().of(AppDriver.account(ANN)).history.isEmpty());
    }

    /** Deactivate asks why, then cancels; the screen then offers to subscribe again. */
    @Test
    public void subscriptionIsCancelledAfterTheSurvey() throws Exception {
        Screen.plan(ANN, "pro", "active");
        Screen.billing().storeCard(AppDriver.account(ANN), "Ann Lee", "4111111111111111", "12", "2099", "10001");
        Activity account = billingInfo();
        AppDriver.awaitText(account, "Deactivate Account");
        AppDriver.click(account, "Deactivate Account");
        // Deactivate does not cancel at once: it first opens the reason survey.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof DialogRadioSelector && ShadowDialog.getLatestDialog().isShowing());
        DialogRadioSelector survey = (DialogRadioSelector) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.dialogTexts().contains("I don't use it enough"));

        survey.findViewById(R.id.btn_deactivate).performClick();
        assertTrue("no reason chosen: nothing is sent", survey.isShowing());
        ((RadioGroup) survey.findViewById(R.id.radioGroupSelect)).check(1);
        // With a reason checked, the same button now sends the cancellation and the screen goes
        // back to Canceled.
        survey.findViewById(R.id.btn_deactivate).performClick();
        AppDriver.awaitText(account, "Canceled");
        assertTrue(AppDriver.texts(account).contains("Subscribe"));
        assertEquals("canceled", AppDriver.account(ANN).subscription.subscription_status);
        // The first recorded cancellation's first field is the reason the stub received, here "2"
        // for the option checked above.
        assertEquals("2", Screen.billing().of(AppDriver.account(ANN)).cancellations.get(0)[0]);
    }

    /** The charges made, newest first. */
    @Test
    public void billingHistoryListsTheCharges() throws Exception {
        Screen.plan(ANN, "pro", "active");
        Store.Account ann = AppDriver.account(ANN);
        Screen.billing().storeCard(ann, "Ann Lee", "4111111111111111", "12", "2099", "10001");
        // The test requires charge to return null for both; the refund is charged after the sale,
        // so it is the newer entry.
        assertNull(Screen.billing().charge(ann, "9.99", "sale"));
        assertNull(Screen.billing().charge(ann, "5.00", "refund"));
        Activity account = Screen.accountScreen(ANN);
        Screen.accountTab(account, "Billing History");
        AppDriver.awaitText(account, "Refund");
        List<String> texts = AppDriver.texts(account);
        assertTrue(texts.toString(), texts.containsAll(List.of("$5.00", "Refund", "$9.99", "Sale")));
        // Newest first: the later $5.00 refund must sit above the $9.99 sale.
        assertTrue(texts.indexOf("$5.00") < texts.indexOf("$9.99"));
    }

    /** "Why Go Pro?" on the More tab, then "Go": the web checkout opens in the browser. */
    @Test
    public void upgradeToProOpensTheWebCheckout() throws Exception {
        MainActivity home = Screen.more(ANN);
        AppDriver.more(home, R.string.why_go_pro);
        DialogWhyGoPrp why = (DialogWhyGoPrp) AppDriver.dialog();
        assertTrue(why.textContainer.getChildCount() > 0);
        AppDriver.click(home, home.getString(R.string.upgrade_to_pro));
        // Go hands off to the browser with a view intent instead of opening an in-app screen.
        Intent browser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://acme.appcore.example/web/#/signin?billing=upgrade", browser.getDataString());
        // Both the literal and GetURL's value are compared, so a change to either one fails the
        // test.
        assertEquals(GetURL.URL_BILLING_UPGRADE(), browser.getDataString());
        // The dialog is dismissed once the browser has been started.
        assertFalse(why.isShowing());
    }

    /**
     * Seeds a Pro plan and ten cards straight into the store, signs in, waits until all ten have
     * loaded and taps add. That tap meets the ten-card limit and shows the 100-card prompt;
     * Continue then moves on to payment, or to the no-card message.
     */
    private static MainActivity homeWithTenCards() throws Exception {
        Screen.plan(ANN, "pro", "active");
        // The stub's card area, where the ten cards are added directly instead of through the app.
        CardData cards = Backend.store().area(CardData.class, CardData::new).seeded(Backend.store());
        for (int i = 1; i <= 10; i++) {
            CardsItem item = new CardsItem();
            item.card_title = "Card " + i;
            item.first_name = "Ann";
            item.last_name = "Lee";
            item.template_id = "1";
            item.template_url = "template-classic";
            item.template_title = "Classic";
            cards.add(Backend.store(), AppDriver.account(ANN), item);
        }
        MainActivity home = (MainActivity) AppDriver.signIn(ANN, "Password1");
        // The wait needs both the add button and exactly ten loaded cards; tapping earlier could
        // read a shorter list and miss the limit prompt.
        AppDriver.await(() -> home.findViewById(R.id.btn_add_vbc) != null && MainFragment.getCardsList(false).size() == 10);
        home.findViewById(R.id.btn_add_vbc).performClick();
        AppDriver.awaitText(home, "Elevate Your Account to 100 Cards");
        AppDriver.click(home, "Continue");
        return home;
    }

    /** The eleventh card: pay the one-time fee with the card on file, then the editor opens. */
    @Test
    public void hundredCardsArePaidWithTheStoredCard() throws Exception {
        Screen.billing().storeCard(AppDriver.account(ANN), "Ann Lee", "4111111111111111", "12", "2099", "10001");
        MainActivity home = homeWithTenCards();
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof DialogUpgradeMoreCards && ShadowDialog.getLatestDialog().isShowing());
        DialogUpgradeMoreCards upgrade = (DialogUpgradeMoreCards) ShadowDialog.getLatestDialog();
        CheckBox agree = upgrade.findViewById(R.id.check_agree);
        // The consent text names the stored card's last four digits, 1111.
        assertEquals("I agree to a one-time charge to my card ending in 1111.", agree.getText().toString());
        // Confirm stays disabled until the agreement box is checked.
        assertFalse(upgrade.confirmButton.isEnabled());
        agree.setChecked(true);
        upgrade.confirmButton.performClick();
        // After the payment the card editor is started from home, so the wait is for that next
        // activity.
        AppDriver.await(() -> shadowOf(home).peekNextStartedActivity() != null);
        assertTrue(AppDriver.next(home, 0) instanceof AddNewVBC);
        // The limit is raised to 100, and the one-time fee is the first entry in the history.
        assertEquals(100, CardData.maxCards(AppDriver.account(ANN)));
        assertEquals(BillingData.MORE_CARDS_FEE, Screen.billing().of(AppDriver.account(ANN)).history.get(0).amount);
    }

    /** BI5 error path: with no card on file nothing can be charged and the limit stays. */
    @Test
    public void noStoredCardNoUpgrade() throws Exception {
        // No storeCard here, unlike the paid test, so Continue finds no payment method.
        MainActivity home = homeWithTenCards();
        AppDriver.awaitText(home, "No payment method is on file for this account.");
        // Neither the payment dialog nor the editor opens, and the limit stays at ten.
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogUpgradeMoreCards);
        assertNull(shadowOf(home).peekNextStartedActivity());
        assertEquals(10, CardData.maxCards(AppDriver.account(ANN)));
    }
}
