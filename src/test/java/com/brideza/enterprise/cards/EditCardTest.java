/*
 * Tests editing an existing card from its action screen. A normal card opens in AddNewVBC and a
 * universal-template card in AddNewUnivVBC. Saving starts PreviewNewVBC with the change already
 * stored on the card. Publishing then asks whether to tell the card's receivers, which records an
 * edit notice. If the card was deleted after the editor opened, saving shows the server's reason
 * and starts no preview.
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewUnivVBC;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.CardData;

/** Edit one of my cards from its action screen and tell the people who received it. */
@RunWith(RobolectricTestRunner.class)
public class EditCardTest {

    @Before
    public void reset() {
        Backend.reset();
        // MainFragment.mCards is static, so it is cleared to keep one test's cards out of the next
        // test's home screen.
        MainFragment.mCards.clear();
    }

    @Test
    public void editCardAndNotifyItsReceivers() throws Exception {
        CardData.Card card = AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Ui.home("ann@acme.example");
        VBCMoreActivity actions = AppDriver.cardActions(home, "Sales card");

        AppDriver.click(actions, actions.getString(R.string.edit));
        AddNewVBC editor = (AddNewVBC) AppDriver.awaitStarted(actions);
        // The editor opens filled with the card's current values.
        assertEquals("Sales card", editor.cardTitleEdit.getText().toString());
        Ui.type(editor, R.id.edit_job_title, "Head of Sales");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        PreviewNewVBC preview = (PreviewNewVBC) AppDriver.awaitStarted(editor);
        // The job title is already stored when the preview starts, before publishing.
        assertEquals("Head of Sales", card.item.job_title);

        AppDriver.click(preview, "Publish");
        // "Yes" answers the prompt to tell the people who received the card.
        AppDriver.click(preview, "Yes");
        AppDriver.await(preview::isFinishing);
        assertEquals(1, Ui.cards().editNotices.size());
        // The single notice names the edited card.
        assertEquals(card, Ui.cards().editNotices.get(0).card);
    }

    /** A universal-template card is edited in the universal editor, offered before it opens. */
    @Test
    public void universalTemplateCardOpensTheUniversalEditor() throws Exception {
        CardData.Card card = AppDriver.card("ann@acme.example", "Event card");
        // Marks the card as a universal-template card with its own HTML, which sends it to the
        // universal editor.
        card.item.is_unitemp = "1";
        card.item.html_data = "<div class=\"unitemp\">Event</div>";
        MainActivity home = Ui.home("ann@acme.example");
        VBCMoreActivity actions = AppDriver.cardActions(home, "Event card");

        // The first tap opens a dialog, not the editor.
        AppDriver.click(actions, actions.getString(R.string.edit));
        // then the dialog's "Edit", which offers the universal editor
        AppDriver.click(actions, actions.getString(R.string.edit));
        AddNewUnivVBC editor = (AddNewUnivVBC) AppDriver.awaitStarted(actions);
        Ui.type(editor, R.id.edit_card_title, "Conference card");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        assertTrue(AppDriver.awaitStarted(editor) instanceof PreviewNewVBC);
        assertEquals("Conference card", card.item.card_title);
        // The edit keeps the card's universal flag.
        assertEquals("1", card.item.is_unitemp);
        // The home screen's static card list also shows the new title.
        assertEquals("Conference card", MainFragment.mCards.get(0).card_title);
    }

    /** An edit the server refuses (the card was deleted elsewhere) shows why and changes nothing. */
    @Test
    public void refusedEditShowsTheReason() throws Exception {
        CardData.Card card = AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Ui.home("ann@acme.example");
        VBCMoreActivity actions = AppDriver.cardActions(home, "Sales card");
        AppDriver.click(actions, actions.getString(R.string.edit));
        AddNewVBC editor = (AddNewVBC) AppDriver.awaitStarted(actions);
        // Deletes the card in the store after the editor has opened, so the save finds it gone.
        Ui.cards().deleteCard(card);

        shadowOf(editor).clickMenuItem(R.id.action_done);
        AppDriver.awaitText(editor, "This card is not available.");
        // No preview is started after the refusal.
        assertTrue(shadowOf(editor).peekNextStartedActivity() == null);
    }
}
