/*
 * Checks a card's sent and viewed counters, who viewed it, the Pro stats pages and the campaign
 * stats, against a backend whose store is filled in reset(). Each test starts with one card of
 * Ann's sent twice by text: once to Fay through a campaign and once to Gus. The tests then open
 * links over HTTP as a visitor would, sign in, and read the counters from the card face or from
 * stats pages found by searching the fragment tree. The stats tests first switch Ann to a Pro
 * subscription; without it the stats button shows an upgrade offer instead.
 */
package com.brideza.enterprise.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.VBCStatsAverageFragment;
import com.brideza.enterprise.fragment.VBCStatsCardFragment;
import com.brideza.enterprise.fragment.VBCViewFragment;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CardsItem;
import com.brideza.enterprise.model.UserSubscription;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;

import stub.backend.Backend;
import stub.backend.CampaignData;
import stub.backend.CardData;
import stub.backend.ContactData;
import stub.backend.Store;

/** A card's counters and who is behind them, and the Pro stats dashboard. */
@RunWith(RobolectricTestRunner.class)
public class CardStatsTest {

    /**
     * The card, its two contacts and the send to Fay are built fresh in reset() and shared by the
     * helpers and tests below.
     */
    CardData.Card card;
    ContactData.Contact fay, gus;
    CampaignData.Share toFay;

    @Before
    public void reset() throws Exception {
        Backend.reset();
        // The fragment's card list is static, so without clearing it cards from an earlier test
        // would carry into this one.
        MainFragment.mCards.clear();
        Store store = Backend.store();
        Store.Account ann = AppDriver.account("ann@acme.example");
        CardsItem item = new CardsItem();
        item.card_title = "Sales card";
        item.first_name = "Ann";
        item.last_name = "Lee";
        item.email = ann.email();
        item.template_id = "1";
        item.button_color = "#1E88E5";
        item.text_color = "#FFFFFF";
        // The card goes into the backend's card area, created on first use, and is owned by Ann.
        card = store.area(CardData.class, CardData::new).add(store, ann, item);
        fay = contact(ann, "Fay", "Otto");
        gus = contact(ann, "Gus", "Hale");

        // a campaign of the card; the card sent by text to Fay (through it) and to Gus
        CampaignData sends = store.area(CampaignData.class, CampaignData::new);
        CampaignListItem spring = new CampaignListItem();
        // The campaign id is drawn from the same store sequence as the contact ids.
        spring.campaign_id = store.nextId();
        spring.card_id = card.id();
        spring.name = "Spring fair";
        sends.campaigns.add(new CampaignData.Campaign(ann, spring));
        toFay = AppDriver.sent(card, fay.id);
        // Tying the send to the campaign lets Fay's later opens count toward the campaign's views
        // as well.
        toFay.campaignId = spring.campaign_id;
        AppDriver.sent(card, gus.id);
    }

    /**
     * Creates a contact owned by the given account with a fresh store id. The display name is set
     * to "first last", the form the viewers dialog prints.
     */
    static ContactData.Contact contact(Store.Account owner, String first, String last) {
        ContactData.Contact c = ContactData.of(Backend.store()).newContact(owner, Backend.store().nextId());
        c.first_name = first;
        c.last_name = last;
        c.display_name = first + " " + last;
        return c;
    }

    /** Fay opens her link and taps the card's Email button (as her browser would). */
    void fayOpensAndTapsEmail() throws Exception {
        // The backend must be serving before the short link can be fetched over HTTP.
        Backend.start();
        String page;
        try (InputStream in = new URL(toFay.shortUrl).openStream()) {
            page = new String(in.readAllBytes());
        }
        // The opened page links the card's Email button with an href ending in "/email", and
        // fetching that link is the tap. Each call therefore adds one view by Fay.
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("href=\"([^\"]*/email)\"").matcher(page);
        assertTrue(page, m.find());
        new URL(m.group(1)).openStream().close();
    }

    /** The card face on screen (the looping pager also keeps copies beside it). */
    static VBCViewFragment cardFace(MainActivity home) {
        // Searches only the selected tab's child fragments. Among the card faces titled "Sales
        // card" it takes the one that has a visible area in the window, which leaves out the
        // pager's copies.
        for (Fragment f : home.selectedFragment.getChildFragmentManager().getFragments())
            if (f instanceof VBCViewFragment && ((VBCViewFragment) f).card.card_title.equals("Sales card")
                    && f.getView() != null && f.getView().getGlobalVisibleRect(new android.graphics.Rect())) return (VBCViewFragment) f;
        // Reaching this point means no visible face was found, and the test fails at once.
        throw new AssertionError("no card in the pager");
    }

    /** A finger on the middle of this view: the window hands the touch to whatever lies there. */
    static void tap(android.app.Activity activity, android.view.View view) {
        // The touch point is the view's centre in window coordinates: its position in the window
        // plus half its width and height.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // Dispatching at the decor view lets the window's own hit testing pick the view, so a
        // covered or misplaced counter would not get the tap.
        activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handlers posted by the touch before the caller looks for the dialog.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    static MainActivity home() throws Exception {
        MainActivity home = (MainActivity) AppDriver.signIn("ann@acme.example", "Password1");
        // The home screen is ready once all five tabs exist and the card's title shows.
        AppDriver.await(() -> home.tabHost.getTabWidget().getTabCount() == 5);
        AppDriver.awaitText(home, "Sales card");
        return home;
    }

    @Test
    public void cardCountsSendsAndOpensAndListsWhoViewedIt() throws Exception {
        // Fay opens twice and Gus never does. Sent is 2 because the card went to two contacts,
        // viewed is 1 because one person viewed it, and the dialog reports Fay's two views.
        fayOpensAndTapsEmail();
        fayOpensAndTapsEmail();
        MainActivity home = home();
        VBCViewFragment face = cardFace(home);
        AppDriver.await(() -> face.sentCount.getText().toString().equals("2"));
        assertEquals("1", face.viewedCount.getText().toString());

        // the viewed count as the card face shows it, with its word, tapped where it is
        assertTrue(AppDriver.textsOf(face.getView()).toString(), AppDriver.textsOf(face.getView()).containsAll(java.util.List.of("1", "Viewed")));
        tap(home, face.viewedCount);
        AppDriver.awaitText(home, "Sales card Views");
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("Fay Otto viewed 2 times"));
        assertTrue(!AppDriver.dialogTexts().toString().contains("Gus Hale"));
    }

    /**
     * Opens the card's action screen and waits for the owner's name as the sign that it has
     * loaded.
     */
    static VBCMoreActivity openActions(MainActivity home) throws Exception {
        VBCMoreActivity actions = AppDriver.cardActions(home, "Sales card");
        AppDriver.awaitText(actions, "Ann Lee");
        return actions;
    }

    /**
     * Returns the first fragment of the given type on the activity or one level below it, or null
     * when there is none. Child managers are read only from added fragments, because asking a
     * detached fragment for its child manager throws.
     */
    static <T extends Fragment> T page(VBCMoreActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded())
                for (Fragment child : f.getChildFragmentManager().getFragments())
                    if (type.isInstance(child)) return type.cast(child);
        }
        return null;
    }

    @Test
    public void proDashboardChartsSendsAndViewsAndRatios() throws Exception {
        // Turns Ann's free plan into a paid Pro plan, so the stats open instead of the upgrade
        // offer.
        UserSubscription pro = Store.freePlan();
        pro.user_role = "pro";
        pro.is_free_account = "0";
        Backend.store().setSubscription(AppDriver.account("ann@acme.example"), pro);
        // One open by Fay against two sends gives sent (2), viewed (1) and an open rate of 1 / 2 =
        // 50%.
        fayOpensAndTapsEmail();

        VBCMoreActivity actions = openActions(home());
        actions.findViewById(R.id.btn_stats).performClick();
        // The page is searched for again on each poll, because it exists only once the stats
        // button has loaded it.
        AppDriver.await(() -> page(actions, VBCStatsCardFragment.class) != null
                && page(actions, VBCStatsCardFragment.class).sentText.getText().toString().equals("(2)"));
        assertEquals("(1)", page(actions, VBCStatsCardFragment.class).openedText.getText().toString());
        // each total reads with its word beside it
        java.util.List<String> totals = AppDriver.textsOf(page(actions, VBCStatsCardFragment.class).getView());
        // The four texts must appear in this order, each total right after its word.
        assertTrue(totals.toString(), java.util.Collections.indexOfSubList(totals, java.util.List.of("Sent", "(2)", "Viewed", "(1)")) >= 0);

        AppDriver.click(actions, "Averages");
        AppDriver.await(() -> page(actions, VBCStatsAverageFragment.class).openSendText.getText().toString().equals("50%"));
        java.util.List<String> averages = AppDriver.textsOf(page(actions, VBCStatsAverageFragment.class).getView());
        assertTrue(averages.toString(), java.util.Collections.indexOfSubList(averages, java.util.List.of("Open Rate", "50%")) >= 0);
    }

    @Test
    public void statsOnTheFreePlanOfferTheUpgrade() throws Exception {
        // Without the Pro plan the stats button shows the upgrade text and no card stats page is
        // created.
        VBCMoreActivity actions = openActions(home());
        actions.findViewById(R.id.btn_stats).performClick();
        AppDriver.awaitText(actions, "Stats is a Pro Feature. With Card Stats, discover how well your card is performing. View your card open rates, see what links your contacts are clicking on, and much more. Upgrade to Pro today! Click to learn more.");
        assertTrue(page(actions, VBCStatsCardFragment.class) == null);
    }

    @Test
    public void campaignStatsCountTheCampaignLinksViewsThisWeek() throws Exception {
        UserSubscription pro = Store.freePlan();
        pro.user_role = "pro";
        pro.is_free_account = "0";
        Backend.store().setSubscription(AppDriver.account("ann@acme.example"), pro);
        // two visitors open the campaign's link, besides Fay's tracked send
        Backend.start();
        CampaignData.Campaign spring = Backend.store().area(CampaignData.class, CampaignData::new).campaign(toFay.campaignId);
        // The campaign's public link is the company's web app address plus "/c/" and the campaign
        // id. It is fetched directly, not through a tracked send, and together with Fay's linked
        // open it makes three views.
        String link = AppDriver.account("ann@acme.example").company.webappCall() + "/c/" + spring.item.campaign_id;
        new URL(link).openStream().close();
        new URL(link).openStream().close();
        fayOpensAndTapsEmail();

        VBCMoreActivity actions = openActions(home());
        actions.findViewById(R.id.btn_campaigns).performClick();
        // The campaign list is looked up again on each poll, because it is present only after the
        // campaigns button has taken effect. It must hold the single Spring fair campaign.
        AppDriver.await(() -> {
            android.widget.ListView l = actions.findViewById(R.id.campaigns_list_view);
            return l != null && l.getAdapter() != null && l.getAdapter().getCount() == 1;
        });
        AppDriver.clickRow(actions.findViewById(R.id.campaigns_list_view), "Spring fair");
        AppDriver.await(() -> shadowOf(actions).peekNextStartedActivity() != null);
        // The row opens the campaign screen, and its stats button starts a second action screen
        // that holds the campaign chart.
        android.app.Activity campaign = AppDriver.next(actions, 0);
        campaign.findViewById(R.id.btn_stats).performClick();
        VBCMoreActivity stats = (VBCMoreActivity) AppDriver.started(campaign);
        com.brideza.enterprise.fragment.VBCCampaignStatsFragment chart = page(stats, com.brideza.enterprise.fragment.VBCCampaignStatsFragment.class);
        AppDriver.await(() -> chart.viewsCount.getText().toString().equals("(3)"));
        assertTrue(java.util.Collections.indexOfSubList(AppDriver.textsOf(chart.getView()), java.util.List.of("Views", "(3)")) >= 0);
        // this year's views are the same three
        AppDriver.click(stats, stats.getString(R.string.period_year));
        // The year tab must become checked, and the count must still read three after the chart
        // reloads.
        assertTrue(((android.widget.RadioButton) stats.findViewById(R.id.radio_yearly)).isChecked());
        AppDriver.await(() -> chart.viewsCount.getText().toString().equals("(3)"));
    }
}
