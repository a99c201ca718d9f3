/*
 * Tests card creation from the Cards tab's "+" page. On a fresh account, Ui.newCard opens the
 * editor and its template selector. The selector's result is handed back by hand, the editor is
 * filled and saved, the stored card is checked, and the preview is published. When the account
 * already has a card on the free plan, the same "+" page shows a Pro offer and starts nothing.
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.CardData;

/** Create a card from a template, from the Cards tab's "+" page to the published card. */
@RunWith(RobolectricTestRunner.class)
public class CreateCardTest {

    @Before
    public void reset() {
        // Clears the stub store and the static card list shared by MainFragment, so every test
        // starts with no cards.
        Backend.reset();
        MainFragment.mCards.clear();
    }

    @Test
    public void firstCardFromTemplate() throws Exception {
        Ui.NewCard c = Ui.newCard(Ui.home("ann@acme.example"));
        AddNewVBC editor = c.editor;
        // "Continue" takes the default template, and "Yes" agrees to fill the card in from Ann's
        // profile.
        AppDriver.click(c.selector, "Continue");
        AppDriver.click(c.selector, "Yes");
        // Gives the selector's result back to the editor that started it with the pick intent.
        AppDriver.returnResult(editor, c.selector, c.pick);
        // "Yes" filled the card in from the profile
        AppDriver.awaitText(editor, "Sales Manager");

        Ui.type(editor, R.id.edit_card_title, "Sales");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Waits for the save to finish, which shows when the editor queues its next activity.
        AppDriver.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        PreviewNewVBC preview = (PreviewNewVBC) AppDriver.next(editor, 0);
        CardData.Card card = Ui.cards().cardsOf(AppDriver.account("ann@acme.example")).get(0);
        assertEquals("Sales", card.item.card_title);
        assertEquals("Classic", card.item.template_title);
        assertEquals("Sales Manager", card.item.job_title);
        // The preview loads the new card's own link with a query string added.
        assertTrue(shadowOf(preview.webViewPreview).getLastLoadedUrl().startsWith(card.item.untrackable_link + "?"));

        AppDriver.click(preview, "Publish");
        assertTrue(preview.isFinishing());
    }

    /** The free plan has one card: its "+" page offers Pro instead of the editor. */
    @Test
    public void secondCardOnTheFreePlanOffersPro() throws Exception {
        // The one card the free plan allows.
        AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Ui.home("ann@acme.example");
        AppDriver.awaitText(home, "Sales card");
        AppDriver.awaitText(home, home.getString(R.string.new_card));
        AppDriver.click(home, home.getString(R.string.new_card));
        AppDriver.await(() -> String.join(" ", AppDriver.dialogTexts()).contains("Adding multiple cards is a Pro Feature"));
        assertNull(shadowOf(home).peekNextStartedActivity());
        // The existing card is still the only one.
        assertEquals(1, Ui.cards().cardsOf(AppDriver.account("ann@acme.example")).size());
    }
}
