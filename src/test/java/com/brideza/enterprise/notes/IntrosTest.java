/*
 * Covers intro messages tied to a card, all driven from the card's action screen against the stub
 * backend. One test creates, edits and deletes an intro, checking both the backend list and the
 * screen's list after each step. Another seeds an intro, goes through the send-card flow to an
 * e-mail, picks that intro and checks the filled-in text and the mail it hands off. The last
 * checks that a free account is stopped at the Pro prompt. intro and emailWithIntro are helpers
 * shared by the send tests.
 */
package com.brideza.enterprise.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;


import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.fragment.IntrosFragment;
import com.brideza.enterprise.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.Backend;
import stub.backend.NoteData;

/** A card's intro messages, from the card's action screen: create, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class IntrosTest {

    @Before
    public void reset() {
        Backend.reset();
        // mCards is static, so it is cleared here too; otherwise cards from an earlier test could
        // stay on screen.
        MainFragment.mCards.clear();
    }

    static List<NoteData.Intro> intros() {
        return Backend.store().area(NoteData.class, NoteData::new).intros;
    }

    /** A card of Ann's as the card editor stores one. */
    @Test
    public void createEditAndDeleteAnIntroFromTheCardsActions() throws Exception {
        AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Screen.home();
        VBCMoreActivity actions = AppDriver.cardActions(home, "Sales card");
        Screen.click(actions, R.id.btn_intros);
        IntrosFragment intros = Screen.fragment(actions, IntrosFragment.class);
        // The empty-state view showing means the fragment has loaded and found no intros yet.
        AppDriver.await(() -> intros.noDataLayout.getVisibility() == View.VISIBLE);

        // create
        AppDriver.click(actions, actions.getString(R.string.add));
        Activity add = AppDriver.awaitStarted(actions);
        ((EditText) add.findViewById(R.id.editIntroTitle)).setText("Trade fair");
        ((EditText) add.findViewById(R.id.editIntroMessage)).setText("Nice to meet you at the fair");
        Screen.menu(add, R.id.action_done);
        // Hands the editor's result back to the action screen before the list is read.
        AppDriver.returnResult(actions, add);
        assertEquals(1, intros().size());
        assertEquals("Nice to meet you at the fair", intros().get(0).item.message);
        assertTrue(AppDriver.rows(intros.introsListView).toString(), AppDriver.rows(intros.introsListView).get(0).contains("Trade fair"));

        // edit: the row opens the intro filled in
        AppDriver.clickRow(intros.introsListView, "Trade fair");
        Activity edit = AppDriver.awaitStarted(actions);
        EditText message = edit.findViewById(R.id.editIntroMessage);
        AppDriver.await(() -> message.getText().toString().equals("Nice to meet you at the fair"));
        // Placeholders are stored as typed; the send test checks they are filled in only on the
        // way out.
        message.setText("Good to meet you, _NAME_: _LINK_");
        Screen.menu(edit, R.id.action_done);
        AppDriver.returnResult(actions, edit);
        assertEquals(1, intros().size());
        assertEquals("Good to meet you, _NAME_: _LINK_", intros().get(0).item.message);
        assertTrue(AppDriver.rows(intros.introsListView).get(0).contains("Good to meet you, _NAME_: _LINK_"));

        // delete behind the row's swipe, confirmed
        View row = intros.introsListView.getAdapter().getView(0, null, intros.introsListView);
        AppDriver.perform(AppDriver.find(row, actions.getString(R.string.delete)));
        // The row's button only asks; this second tap on the dialog's Delete confirms.
        AppDriver.click(actions, actions.getString(R.string.delete));
        // Both the backend list and the fragment's own list must be empty.
        AppDriver.await(() -> intros().isEmpty() && intros.intros.isEmpty());
        assertEquals(View.VISIBLE, intros.noDataLayout.getVisibility());
    }

    /** Ann's intro, as the intro editor stores one. */
    static void intro(String title, String subject, String message) {
        // Holds the store's lock while adding, as the other helpers in these tests do when they
        // write to it.
        synchronized (Backend.store()) {
            NoteData.Intro i = Backend.store().area(NoteData.class, NoteData::new).newIntro(Screen.ann());
            i.item.intro_id = Backend.store().nextId();
            i.item.title = title;
            i.item.subject = subject;
            i.item.message = message;
        }
    }

    /** From the card's action screen to the e-mail message to a contact, with the intro option chosen. */
    static Activity emailWithIntro(String contact) throws Exception {
        AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Screen.home();
        VBCMoreActivity actions = AppDriver.cardActions(home, "Sales card");
        Screen.click(actions, R.id.btn_send_card);
        Activity send = AppDriver.awaitStarted(actions);
        AppDriver.click(send, send.getString(R.string.elify_contact));
        AppDriver.await(() -> AppDriver.find(send.getWindow().getDecorView(), contact) != null);
        AppDriver.click(send, contact);
        AppDriver.click(send, send.getString(R.string.without_lead_capture));
        AppDriver.click(send, send.getString(R.string.ok));
        AppDriver.click(send, send.getString(R.string.send_via_email));
        AppDriver.click(send, send.getString(R.string.ok));
        // Waits until the e-mail step is up: the intro option exists and the contact's address
        // shows.
        AppDriver.await(() -> send.findViewById(R.id.radioIntro) != null && AppDriver.texts(send).toString().contains("carl@client.example"));
        AppDriver.click(send, send.getString(R.string.intro_message));
        AppDriver.click(send, send.getString(R.string.choose_intro));
        return send;
    }

    /** The send screen's intro choice lists the intros; the picked one, filled in, is the mail. */
    @Test
    public void pickAnIntroWhileSendingACard() throws Exception {
        // Pro first: without it the intro choice stops at a prompt, as the last test shows.
        Screen.pro();
        intro("Trade fair", "Our meeting", "Good to meet you, _NAME_: _LINK_");
        stub.backend.ContactData.Contact carl = Screen.contact("Carl", "Client");
        // The address is what emailWithIntro waits to see on the send screen.
        carl.emails.add(new com.brideza.enterprise.model.UserEmail("carl@client.example"));
        Activity send = emailWithIntro("Carl Client");

        VBCMoreActivity choose = (VBCMoreActivity) AppDriver.awaitStarted(send);
        IntrosFragment list = Screen.fragment(choose, IntrosFragment.class);
        AppDriver.await(() -> !AppDriver.rows(list.introsListView).isEmpty());
        AppDriver.clickRow(list.introsListView, "Trade fair");
        AppDriver.returnResult(send, choose);
        TextView intro = send.findViewById(R.id.txt_intro);
        // _NAME_ became the first name and _LINK_ a link, so the text starts this way.
        assertTrue(intro.getText().toString(), intro.getText().toString().startsWith("Good to meet you, Carl: http"));

        Screen.menu(send, R.id.action_send);
        // The send goes out as a chooser started for result; its EXTRA_INTENT holds the mail
        // itself.
        Intent mail = shadowOf(send).getNextStartedActivityForResult().intent;
        Intent chosen = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Our meeting", chosen.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body is the intro's full text, which the view keeps in its tag.
        assertEquals(intro.getTag().toString().trim(), chosen.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** I2 behind its gate: on the free plan the intro choice offers Pro and opens nothing. */
    @Test
    public void introsNeedProWhenSending() throws Exception {
        // No Screen.pro call here, unlike the test above.
        stub.backend.ContactData.Contact carl = Screen.contact("Carl", "Client");
        carl.emails.add(new com.brideza.enterprise.model.UserEmail("carl@client.example"));
        Activity send = emailWithIntro("Carl Client");
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().toString().contains("Card Intros is a Pro Feature"));
        // Nothing was started: the choice screen stays closed.
        assertEquals(null, shadowOf(send).peekNextStartedActivity());
    }
}
