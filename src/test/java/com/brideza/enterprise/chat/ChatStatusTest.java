/*
 * Robolectric test that sets the signed-in user's chat status through the status dialog and reads
 * it back from a peer's Smack roster, which holds the presence the app publishes. The peer first
 * subscribes to Ann's presence and waits until it sees her as available. Only after that is the
 * status changed, so the later away mode and status text can be told apart from the first
 * presence. Reopening the dialog then checks that it starts from the values just set.
 */
package com.brideza.enterprise.chat;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.dialogs.DialogChatStatus;
import com.brideza.enterprise.xmpp.StatusMode;

import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** One's chat status (away, busy, available, with a text) is what colleagues see. */
@RunWith(RobolectricTestRunner.class)
public class ChatStatusTest {

    @BeforeClass
    public static void resetData() {
        // Runs once for the whole class, not before each test.
        Backend.reset();
    }

    @After
    public void close() {
        // Runs after every test, whether it passed or failed.
        Chat.close();
    }

    @Test
    public void setAwayWithText() throws Exception {
        Store.Account ann = Chat.account("ann@acme.example");
        XMPPTCPConnection dave = Chat.peer(Chat.account("dave@partners.example"));
        MainActivity home = AppDriver.chatHome("ann@acme.example");
        // Dave follows Ann's presence; her app accepts
        Roster roster = Roster.getInstanceFor(dave);
        // Adding Ann to Dave's roster asks for her presence; her app has to accept the
        // subscription before any presence arrives.
        roster.createEntry(Chat.jid(ann), "Ann Lee", null);
        // Ann's available presence reaching Dave proves the subscription was accepted, and it
        // gives a known mode before the change to away.
        AppDriver.await(() -> roster.getPresence(Chat.jid(ann)).getMode() == Presence.Mode.available);

        Chat.chatTab(home);
        Chat.popupItem(AppDriver.find(home, home.getString(R.string.options)), home.getString(R.string.set_status));
        DialogChatStatus dialog = (DialogChatStatus) AppDriver.dialog();
        Spinner modes = dialog.statusSpinner;
        // The spinner is searched for the item identical to StatusMode.away instead of relying on
        // a fixed position; if no item matches, the selection stays as it was.
        for (int i = 0; i < modes.getCount(); i++)
            if (modes.getItemAtPosition(i) == StatusMode.away) modes.setSelection(i);
        dialog.statusTextEdit.setText("In a meeting until 3");
        // Continue closes the dialog and publishes the selected mode with the typed text.
        AppDriver.click(home, home.getString(R.string.continue_));

        // Polls the roster until the new mode arrives, then checks that the status text travelled
        // with it.
        AppDriver.await(() -> roster.getPresence(Chat.jid(ann)).getMode() == Presence.Mode.away);
        assertEquals("In a meeting until 3", roster.getPresence(Chat.jid(ann)).getStatus());

        // the dialog opens again on what was set
        Chat.popupItem(AppDriver.find(home, home.getString(R.string.options)), home.getString(R.string.set_status));
        DialogChatStatus again = (DialogChatStatus) AppDriver.dialog();
        // The reopened dialog preselects away and refills the text.
        assertEquals(StatusMode.away, again.statusSpinner.getSelectedItem());
        assertEquals("In a meeting until 3", again.statusTextEdit.getText().toString());
    }
}
