/*
 * Seeds one card for Ann and opens its action screen from home. It deletes the card through the
 * delete menu item and its confirmation. It then checks that the backend no longer has the card
 * and that home's static card list is empty.
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.CardData;

/** A tap on a card opens its action screen; delete removes it. */
@RunWith(RobolectricTestRunner.class)
public class CardActionsTest {

    @Before
    public void reset() {
        Backend.reset();
        // MainFragment.mCards is static, so it is cleared here to keep cards from an earlier test
        // out of the final emptiness check.
        MainFragment.mCards.clear();
    }

    @Test
    public void tapOpensActionsAndDeleteRemovesTheCard() throws Exception {
        CardData.Card card = AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Ui.home("ann@acme.example");

        VBCMoreActivity actions = AppDriver.cardActions(home, "Sales card");
        AppDriver.awaitText(actions, "Ann Lee");

        shadowOf(actions).clickMenuItem(R.id.action_delete);
        // Clicks the confirmation's delete button, which the menu item alone does not complete.
        AppDriver.click(actions, actions.getString(R.string.delete));
        AppDriver.await(actions::isFinishing);
        assertNull(Ui.cards().card(card.id()));
        assertTrue(MainFragment.mCards.isEmpty());
    }
}
