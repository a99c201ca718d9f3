/*
 * Robolectric test of the Cards tab: it seeds one card for a stored account, opens home as that
 * account, and expects the card title, the name "Ann Lee" and a selected MainFragment.
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertTrue;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/** My cards on the Cards tab. */
@RunWith(RobolectricTestRunner.class)
public class ViewCardsTest {

    @Before
    public void reset() {
        Backend.reset();
        // mCards is static, so cards loaded by an earlier test would carry into this one without
        // the clear.
        MainFragment.mCards.clear();
    }

    @Test
    public void cardsTabShowsMyCardsInThePager() throws Exception {
        AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Ui.home("ann@acme.example");
        AppDriver.awaitText(home, "Sales card");
        assertTrue(AppDriver.texts(home).contains("Ann Lee"));
        assertTrue(home.selectedFragment instanceof MainFragment);
    }
}
