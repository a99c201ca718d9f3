/*
 * Checks the invite links of Ann's company. One test covers the plain link with her invite code
 * and QR code; the other covers a tracked link sent to a contact, whose opening lands in Ann's
 * feed. openInvite() signs in, waits until both invite links and Ann's own link have loaded, and
 * opens one by its title. Pages are then fetched over HTTP from the backend, which is reset before
 * each test, to check what a visitor sees.
 */
package com.brideza.enterprise.rewards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.RewardInviteListActivity;
import com.brideza.enterprise.activity.RewardsInvite;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stub.backend.Backend;
import stub.backend.CampaignData;
import stub.backend.ContactData;
import stub.backend.FeedData;
import stub.backend.Store;

/** My company's invite links: shown with my code, and sent to a contact as a tracked link. */
@RunWith(RobolectricTestRunner.class)
public class InviteLinksTest {

    @Before
    public void reset() {
        Backend.reset();
    }

    /**
     * Fetches a page from the backend and returns its body decoded as UTF-8. The stream is closed
     * even if reading fails.
     */
    static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static RewardsInvite openInvite(String title) throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        RewardInviteListActivity links = (RewardInviteListActivity) AppDriver.more(home, R.string.invite_links);
        ListView list = links.findViewById(R.id.listView);
        // The list must hold both of the company's links, and the activity's own link must be
        // filled, before a row is tapped.
        AppDriver.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 && !links.link.isEmpty());
        AppDriver.clickRow(list, title);
        return (RewardsInvite) AppDriver.started(links);
    }

    @Test
    public void showLinkGivesMyInviteLinkAndItsQrCode() throws Exception {
        Store.Account ann = AppDriver.account("ann@acme.example");
        RewardsInvite invite = openInvite("Join Acme Corporation");
        AppDriver.click(invite, invite.getString(R.string.show_link));
        // The shown link is the company's web app address plus "/join/" and Ann's invite code, the
        // same page the visitor fetch checks below.
        AppDriver.awaitText(invite, ann.company.webappCall() + "/join/" + ann.profile.invite_code);
        assertTrue(((android.widget.ImageView) invite.findViewById(R.id.invite_qr_code)).getDrawable() != null);
        assertTrue(get(ann.company.webappCall() + "/join/" + ann.profile.invite_code).contains("Ann Lee invites you"));
    }

    @Test
    public void aContactGetsATrackedLinkThatTellsMeWhenOpened() throws Exception {
        Store.Account ann = AppDriver.account("ann@acme.example");
        // Fay is created as Ann's contact so that she can be picked on the invite screen.
        ContactData.Contact fay = ContactData.of(Backend.store()).newContact(ann, Backend.store().nextId());
        fay.first_name = "Fay";
        fay.last_name = "Otto";
        fay.display_name = "Fay Otto";

        RewardsInvite invite = openInvite("Join Acme Corporation");
        AppDriver.click(invite, invite.getString(R.string.elify_contact));
        AppDriver.awaitText(invite, "Fay Otto");
        AppDriver.click(invite, "Fay Otto");
        // Picking Fay, generating the link and confirming sends it, and the backend keeps the send
        // as a share.
        AppDriver.click(invite, invite.getString(R.string.generate_link));
        AppDriver.click(invite, invite.getString(R.string.ok));

        CampaignData sends = Backend.store().area(CampaignData.class, CampaignData::new);
        // The send completes after the taps, so the test waits until the first share exists and is
        // marked sent.
        AppDriver.await(() -> !sends.shares.isEmpty() && sends.shares.get(0).isSent());
        CampaignData.Share share = sends.shares.get(0);
        // The share points at Fay's contact id, and its short URL is what the screen shows.
        assertEquals(fay.id, share.itemId);
        AppDriver.awaitText(invite, share.shortUrl);

        // Fay opens it: my feed says so
        assertTrue(get(share.shortUrl).contains(ann.profile.invite_code));
        // Opening the short link returns a page with Ann's invite code, and the feed gains an
        // invite-link-opened entry owned by Ann.
        assertTrue(FeedData.of(Backend.store()).entries.stream()
                .anyMatch(e -> e.owner == ann && e.item.activity_code.equals("invite_link_opens")));
    }
}
