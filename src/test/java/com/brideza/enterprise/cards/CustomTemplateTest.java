/*
 * Tests custom templates in the template selector. The first test finds Dave's card by its custom
 * template id and clones its design; the new card takes his template_id, button colour and a
 * clone_card_id, plus Ann's own fields. The second removes the last tile, "Acme Team" with id
 * "101", re-adds it through the search, and checks that an unknown id is reported. On the free
 * plan the search tile offers Pro instead. TemplateSelector.mCardTemplates is static, so it is
 * cleared with the rest before each test.
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreviewNewVBC;
import com.brideza.enterprise.activity.TemplateSelector;
import com.brideza.enterprise.dialogs.DialogSearchCustTemplate;
import com.brideza.enterprise.dialogs.DialogSelectCard;
import com.brideza.enterprise.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.CardData;

/** A card from another card's design (its template id), and my list of custom templates. */
@RunWith(RobolectricTestRunner.class)
public class CustomTemplateTest {

    @Before
    public void reset() {
        Backend.reset();
        MainFragment.mCards.clear();
        // The selector fills this static list, so a leftover list from an earlier test would shift
        // the tile positions used below.
        TemplateSelector.mCardTemplates.clear();
    }

    @Test
    public void cardFromAnotherCardsTemplateId() throws Exception {
        Ui.plan("ann@acme.example", "pro");
        CardData.Card daves = AppDriver.card("dave@partners.example", "Partner card");
        // Gives Dave's card a custom template id to search for, allows copying, and sets a button
        // colour that should carry over to Ann's card.
        daves.item.custom_template_id = "TPARTN";
        daves.item.clone_allow = "1";
        daves.item.button_color = "#8E24AA";
        MainActivity home = Ui.home("ann@acme.example");
        Ui.NewCard c = Ui.newCard(home);

        DialogSearchCustTemplate search = c.openCustomSearch();
        ((EditText) search.findViewById(R.id.edit_template_id)).setText("TPARTN");
        search.findViewById(R.id.btn_search).performClick();
        // The search lists the matching card under its owner's name.
        AppDriver.awaitText(c.selector, "Dave Park's Card");
        DialogSelectCard picker = Ui.dialog(DialogSelectCard.class);
        // Picks the first and only matching card.
        picker.listView.performItemClick(picker.listView.getChildAt(0), 0, 0);
        AppDriver.click(c.selector, "Clone as Template");
        // The selector closes itself once the template is chosen, before its result is handed
        // back.
        AppDriver.await(c.selector::isFinishing);
        AppDriver.returnResult(c.editor, c.selector, c.pick);

        Ui.type(c.editor, R.id.edit_first_name, "Ann");
        Ui.type(c.editor, R.id.edit_card_title, "Partner design");
        shadowOf(c.editor).clickMenuItem(R.id.action_done);
        AppDriver.await(() -> shadowOf(c.editor).peekNextStartedActivity() != null);
        assertTrue(AppDriver.next(c.editor, 0) instanceof PreviewNewVBC);
        CardData.Card card = Ui.cards().cardsOf(AppDriver.account("ann@acme.example")).get(0);
        assertEquals("Partner design", card.item.card_title);
        assertEquals("Ann", card.item.first_name);
        // The copy uses Dave's template_id, not the custom id "TPARTN" that was searched.
        assertEquals(daves.item.template_id, card.item.template_id);
        assertEquals("#8E24AA", card.item.button_color);
        assertEquals(daves.id(), card.item.clone_card_id);
    }

    /** Removing "Acme Team" from my templates, adding it back by its id; an unknown id is reported. */
    @Test
    public void removeAndAddBackACustomTemplate() throws Exception {
        Ui.plan("ann@acme.example", "pro");
        MainActivity home = Ui.home("ann@acme.example");
        Ui.NewCard c = Ui.newCard(home);
        // "Acme Team" is the last template in the list, so its index also equals the count left
        // after it is removed.
        int team = TemplateSelector.mCardTemplates.size() - 1;
        assertEquals("Acme Team", TemplateSelector.mCardTemplates.get(team).getTitle());

        AppDriver.perform(AppDriver.find(c.tile(team), home.getString(R.string.remove)));
        AppDriver.click(c.selector, "Yes");
        // Removing the tile drops "101", the Acme Team template, from Ann's custom templates in
        // the store.
        AppDriver.await(() -> !Ui.cards().customTemplatesOf(AppDriver.account("ann@acme.example")).contains("101"));
        // With n templates, team is n - 1, and the adapter shrinks from n items to n - 1.
        AppDriver.await(() -> c.selector.templateAdapter.getItemCount() == team);

        DialogSearchCustTemplate search = c.openCustomSearch();
        ((EditText) search.findViewById(R.id.edit_template_id)).setText("101");
        search.findViewById(R.id.btn_search).performClick();
        // A found id is selected at once and added back to Ann's templates.
        AppDriver.await(() -> c.selector.selectedTemplate != null && "101".equals(c.selector.selectedTemplate.getId()));
        assertTrue(Ui.cards().customTemplatesOf(AppDriver.account("ann@acme.example")).contains("101"));
        assertFalse(search.isShowing());

        DialogSearchCustTemplate again = c.openCustomSearch();
        ((EditText) again.findViewById(R.id.edit_template_id)).setText("TNONE9");
        again.findViewById(R.id.btn_search).performClick();
        // The unknown id is quoted back in the error.
        AppDriver.awaitText(c.selector, "No template found for \"TNONE9\".");
    }

    /** Custom templates are a Pro feature: on the free plan the search offers Pro instead. */
    @Test
    public void customTemplatesNeedPro() throws Exception {
        MainActivity home = Ui.home("ann@acme.example");
        Ui.NewCard c = Ui.newCard(home);
        // Tile 0 is the template search entry, as Ui.NewCard.openCustomSearch also assumes.
        AppDriver.perform(AppDriver.find(c.tile(0), home.getString(R.string.search_for_template)));
        AppDriver.await(() -> String.join(" ", AppDriver.dialogTexts()).contains("additional card templates"));
    }
}
