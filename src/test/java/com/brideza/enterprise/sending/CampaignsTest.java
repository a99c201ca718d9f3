/*
 * Drives the campaigns view of a card's send screen under Robolectric and checks it against the
 * backend store. One test creates a campaign through the add screen and finds it in the store. The
 * other seeds two campaigns straight into the store, then lists, searches, opens and deletes them
 * in the app. Each test signs Ann in, opens the send screen with Screens.send and works it through
 * AppDriver clicks and waits. The data() and campaign() helpers read and write the store's
 * campaign area directly, so setup and checks skip the UI.
 */
package com.brideza.enterprise.sending;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewCampaign;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.activity.VBCCampaignsMore;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CardsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.backend.Backend;
import stub.backend.CampaignData;

/** A card's campaigns, made, listed, searched, opened and deleted from the send screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignsTest {

    /**
     * JUnit runs this before each test; the assertions below read the campaign list by size and by
     * index 0, so they rely on the store being reset here.
     */
    @Before
    public void reset() {
        Backend.reset();
    }

    /**
     * Both tests read the store's campaign list and its order from this area, looked up by
     * CampaignData.class with CampaignData::new as its factory.
     */
    static CampaignData data() {
        return Backend.store().area(CampaignData.class, CampaignData::new);
    }

    /**
     * Seeds a campaign for the card without the UI. Both URLs embed the id taken from nextId: if
     * nextId returns 7, the short link ends in /web/c/7 and the campaign URL ends in the card's
     * url followed by ?c=7.
     */
    static CampaignListItem campaign(CardsItem card, String name, String date) {
        CampaignListItem item = new CampaignListItem();
        item.campaign_id = Backend.store().nextId();
        item.card_id = card.card_id;
        item.name = name;
        item.description = name + " leads";
        item.create_date = date;
        item.is_lead_capture = "0";
        item.short_link_url = "https://acme.appcore.example/web/c/" + item.campaign_id;
        item.campaign_url = "https://acme.appcore.example/web/vbc/" + card.url + "?c=" + item.campaign_id;
        // Screens.account throws AssertionError when the store has no such acme account, so Ann's
        // account must exist before a campaign is seeded.
        data().campaigns.add(new CampaignData.Campaign(Screens.account("ann@acme.example", "acme"), item));
        return item;
    }

    @Test
    public void createACampaignLinkForACard() throws Exception {
        CardsItem card = AppDriver.card("ann@acme.example", "Sales").item;
        SendVBCActivity send = Screens.send(AppDriver.signIn("ann@acme.example", "Password1"), card);
        AppDriver.click(send, send.getString(R.string.campaigns));
        // With nothing seeded, the empty-list text shows; waiting for it makes sure the campaigns
        // view has loaded before Add is pressed.
        AppDriver.await(() -> AppDriver.texts(send).contains(send.getString(R.string.no_campaigns)));

        AppDriver.click(send, send.getString(R.string.add));
        Activity add = AppDriver.next(send, 0);
        assertTrue(add instanceof AddNewCampaign);
        ((EditText) add.findViewById(R.id.editCampaignName)).setText("Trade Show");
        ((EditText) add.findViewById(R.id.editCampaignDetails)).setText("Booth 12");
        // The done menu item submits the two fields, and the confirmation dialog is waited for
        // before the store is checked.
        shadowOf(add).clickMenuItem(R.id.action_done);
        AppDriver.await(() -> AppDriver.dialogTexts().contains("Campaign Created"));

        // Exactly one stored campaign shows that one submit made one record, carrying both fields
        // and the card's id. Its short link follows the same pattern the seed helper uses.
        assertEquals(1, data().campaigns.size());
        CampaignListItem made = data().campaigns.get(0).item;
        assertEquals("Trade Show", made.name);
        assertEquals("Booth 12", made.description);
        assertEquals(card.card_id, made.card_id);
        assertEquals("https://acme.appcore.example/web/c/" + made.campaign_id, made.short_link_url);
    }

    @Test
    public void listSearchOpenAndDeleteCampaigns() throws Exception {
        CardsItem card = AppDriver.card("ann@acme.example", "Sales").item;
        // The two dates differ by a month, so the order check below can tell newest-first from
        // insertion order.
        campaign(card, "Trade Show", "2026-01-02 10:00:00");
        campaign(card, "Newsletter", "2026-02-03 10:00:00");
        SendVBCActivity send = Screens.send(AppDriver.signIn("ann@acme.example", "Password1"), card);
        AppDriver.click(send, send.getString(R.string.campaigns));
        ListView list = send.findViewById(R.id.campaigns_list_view);
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Newsletter, with the later create_date, must come before Trade Show. The texts are given
        // as the failure message.
        assertTrue(AppDriver.texts(send).toString(), AppDriver.texts(send).indexOf("Newsletter") < AppDriver.texts(send).indexOf("Trade Show"));

        ((android.widget.SearchView) send.findViewById(R.id.search_campaigns)).setQuery("trade", true);
        // The lower-case query "trade" leaves one row, so the search matches Trade Show regardless
        // of case.
        AppDriver.await(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        AppDriver.await(() -> shadowOf(send).peekNextStartedActivity() != null);
        Activity more = AppDriver.next(send, 0);
        assertTrue(more instanceof VBCCampaignsMore);
        assertTrue(AppDriver.texts(more).contains("Trade Show"));

        // Delete asks for confirmation; the dialog's delete button is pressed, and the screen
        // finishing marks the end.
        shadowOf(more).clickMenuItem(R.id.action_delete);
        AppDriver.click(more, more.getString(R.string.delete));
        AppDriver.await(more::isFinishing);
        // Only Newsletter remains, so only the opened campaign was removed.
        assertEquals(1, data().campaigns.size());
        assertEquals("Newsletter", data().campaigns.get(0).item.name);
    }
}
