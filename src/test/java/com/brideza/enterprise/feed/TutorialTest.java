/*
 * Walks a new account from sign-up through the tutorial. firstCard() signs up, steps through the
 * profile set-up, picks a template and saves the first card, and both tests start from there. The
 * first test checks the saved card and moving on to the tutorial home. The second adds the account
 * owner as a contact, hits the empty-input error on the way, then shares the card and skips to the
 * main screen.
 */
package com.brideza.enterprise.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewVBC;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.SendVBCActivity;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.tutorial.AddContactTutFragment;
import com.brideza.enterprise.tutorial.CongratulationsFragment;
import com.brideza.enterprise.tutorial.ProfileSetupActivity;
import com.brideza.enterprise.tutorial.TutMainActivity;
import com.brideza.enterprise.tutorial.TutMoreActivity;
import com.brideza.enterprise.tutorial.TutTemplateSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.CardData;
import stub.backend.ContactData;
import stub.backend.Store;

/** A new account builds its first card in tutorial mode, then adds itself as a contact and shares. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

    @Before
    public void seed() {
        stub.backend.Backend.reset();
        // mCards is static, so without clearing it cards from an earlier test in the same run
        // would stay in the list.
        MainFragment.mCards.clear();
    }

    /** Signs up, skips through the profile steps and builds the first card; returns the "first card" congratulations. */
    static TutMoreActivity firstCard(String name, String email) throws Exception {
        ProfileSetupActivity setup = ProfileSetupTest.signUp(name, email);
        // the four profile steps left as they are; the last one saves the profile
        for (int step = 0; step < 4; step++) shadowOf(setup).clickMenuItem(R.id.action_next);
        AppDriver.settle();
        // Continue on the profile congratulations starts the card editor, which must be in
        // tutorial mode.
        setup.findViewById(R.id.btnContinue).performClick();
        AddNewVBC editor = (AddNewVBC) AppDriver.next(setup, 0);
        assertTrue(editor.isTutorial);

        // The editor starts the template picker itself, and the test starts that intent by hand to
        // get the picker running.
        Intent pick = shadowOf(editor).getNextStartedActivity();
        TutTemplateSelector selector = (TutTemplateSelector) AppDriver.start(pick);
        // Next is pressed only once the picker has selected a template, so a template is returned.
        AppDriver.await(() -> selector.selectedTemplate != null);
        shadowOf(selector).clickMenuItem(R.id.action_next);
        ShadowLooper.idleMainLooper();
        assertTrue(selector.isFinishing());
        // Robolectric does not route the picker's result back, so it is handed to the editor with
        // the intent that started the picker.
        shadowOf(editor).receiveResult(pick, shadowOf(selector).getResultCode(), shadowOf(selector).getResultIntent());
        ShadowLooper.idleMainLooper();

        ((EditText) editor.findViewById(R.id.edit_card_title)).setText("My card");
        shadowOf(editor).clickMenuItem(R.id.action_done);
        // Saving the card goes through the backend, so the test waits until the editor has started
        // its next screen.
        AppDriver.await(() -> shadowOf(editor).peekNextStartedActivity() != null);
        return (TutMoreActivity) AppDriver.next(editor, 0);
    }

    @Test
    public void newAccountBuildsItsFirstCardInTheTutorial() throws Exception {
        TutMoreActivity done = firstCard("Carol Diaz", "carol@acme.example");
        assertTrue(done.currentFragment instanceof CongratulationsFragment);
        assertEquals("FIRST_CARD", ((CongratulationsFragment) done.currentFragment).getType());

        Store.Account carol = Feed.account("acme", "carol@acme.example");
        CardData.Card card = Feed.store().area(CardData.class, CardData::new).cardsOf(carol).get(0);
        assertEquals("My card", card.item.card_title);
        // The card's first name comes from the name given at sign-up, "Carol Diaz" giving "Carol".
        assertEquals("Carol", card.item.first_name);

        shadowOf(done).clickMenuItem(R.id.action_next);
        Activity tut = AppDriver.next(done, 0);
        assertTrue(String.valueOf(tut), tut instanceof TutMainActivity);
        assertTrue(done.isFinishing());
    }

    @Test
    public void addMyselfAsAContactThenShareMyCard() throws Exception {
        TutMoreActivity done = firstCard("Carol Diaz", "carol@acme.example");
        shadowOf(done).clickMenuItem(R.id.action_next);
        TutMainActivity tut = (TutMainActivity) AppDriver.next(done, 0);
        assertEquals("My card", tut.vbcNameText.getText().toString());
        // indexOfSubList requires "Sent", "0", "Viewed", "0" to appear next to each other in that
        // order, not just somewhere on the screen.
        assertTrue(AppDriver.texts(tut).toString(), java.util.Collections.indexOfSubList(AppDriver.texts(tut), java.util.List.of("Sent", "0", "Viewed", "0")) >= 0);

        tut.onSwipe(2); // swipe down on the card
        TutMoreActivity more = (TutMoreActivity) AppDriver.next(tut, 0);
        AddContactTutFragment form = (AddContactTutFragment) more.currentFragment;
        assertEquals("Carol Diaz", form.fullNameInput.getText().toString());
        // With both email and phone emptied, Create must refuse and show please_enter_phone_email.
        form.emailInput.setText("");
        form.phoneInput.setText("");
        form.createButton.performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains(more.getString(R.string.please_enter_phone_email)));
        // Dismisses that dialog so the form can be sent again.
        AppDriver.clickHandler(more, "OK");

        form.emailInput.setText("carol@acme.example");
        form.createButton.performClick();
        AppDriver.await(() -> more.currentFragment instanceof CongratulationsFragment);
        assertEquals("ADD_CONTACT", ((CongratulationsFragment) more.currentFragment).getType());
        Store.Account carol = Feed.account("acme", "carol@acme.example");
        // The new account had no contacts, so the first contact is the one just created.
        ContactData.Contact me = ContactData.of(Feed.store()).contactsOf(carol).get(0);
        assertEquals("Carol Diaz", me.display_name);
        assertEquals("carol@acme.example", me.firstEmail());

        shadowOf(more).clickMenuItem(R.id.action_next);
        assertTrue(more.isFinishing());
        // Returns to the tutorial home, because the More screen has finished.
        AppDriver.back(more, tut);
        tut.onSwipe(1); // swipe up on the card
        Intent share = shadowOf(tut).getNextStartedActivity();
        assertEquals(SendVBCActivity.class.getName(), share.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing T_TYPE fails this check unless TYPE_SEND_CARD
        // is 0.
        assertEquals(TutMainActivity.TYPE_SEND_CARD, share.getIntExtra("T_TYPE", 0));
        assertTrue(share.getStringExtra("CARD_ITEM").contains("My card"));

        AppDriver.clickHandler(tut, "Skip");
        Activity home = AppDriver.next(tut, 0);
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        // The extra tells home that it was reached from the tutorial.
        assertTrue(home.getIntent().getBooleanExtra("IS_FROM_TUTORIAL", false));
    }
}
