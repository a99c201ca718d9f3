/*
 * Puts Ann on the pro plan with twelve cards, titled "Card 1" to "Card 12". The last card is sent
 * twice, and one short link is fetched over HTTP so a view is counted. The test waits for home's
 * list fragment to hold all twelve. A search for "card 12" must leave one row showing Sent 2 and
 * Viewed 1, and a tap on that row must open the card's action screen.
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.MainListFragment;
import com.brideza.enterprise.model.CardsItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.CardData;
import stub.backend.ContactData;
import stub.backend.Store;

/** C1 past ten cards: the Cards tab lists them all (loaded page by page) and searches them. */
@RunWith(RobolectricTestRunner.class)
public class CardListTest {

    @Before
    public void reset() {
        Backend.reset();
        // The static card list is emptied so the count of twelve only sees this test's cards.
        MainFragment.mCards.clear();
    }

    @Test
    public void moreThanTenCardsShowAsASearchableList() throws Exception {
        Ui.plan("ann@acme.example", "pro");
        CardData.Card last = null;
        for (int i = 1; i <= 12; i++) last = AppDriver.card("ann@acme.example", "Card " + i);
        // the last card sent twice, and one of the two links opened
        Store.Account ann = AppDriver.account("ann@acme.example");
        String opened = null;
        for (int i = 0; i < 2; i++)
            opened = AppDriver.sent(last, ContactData.of(Backend.store()).newContact(ann, Backend.store().nextId()).id).shortUrl;
        // The backend is started before the link is fetched.
        Backend.start();
        // Opening the stream registers one view. Nothing is read, so Viewed is 1 while Sent is 2.
        new java.net.URL(opened).openStream().close();
        MainActivity home = Ui.home("ann@acme.example");
        AppDriver.await(() -> home.selectedFragment instanceof MainListFragment
                && ((MainListFragment) home.selectedFragment).adapter.getCount() == 12);
        MainListFragment list = (MainListFragment) home.selectedFragment;

        // The lowercase query must match "Card 12" and no other title, leaving exactly one row.
        list.searchView.setQuery("card 12", true);
        AppDriver.await(() -> list.adapter.getCount() == 1);
        CardsItem found = list.adapter.getItem(0);
        assertEquals("Card 12", found.card_title);
        java.util.List<String> row = AppDriver.rows(list.listView).get(0);
        // The counters may sit anywhere in the row, so only their presence as a consecutive run is
        // required.
        assertTrue(row.toString(), java.util.Collections.indexOfSubList(row, java.util.List.of("Sent", "2", "Viewed", "1", "Card", "1")) >= 0);

        // Taps the first visible child, which is the only row after the search.
        list.listView.performItemClick(list.listView.getChildAt(0), 0, 0);
        VBCMoreActivity actions = (VBCMoreActivity) AppDriver.awaitStarted(home);
        AppDriver.unfold();
        AppDriver.awaitText(actions, "Ann Lee");
        assertTrue(AppDriver.texts(actions).contains("Card 12"));
    }
}
