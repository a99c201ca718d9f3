/*
 * These Robolectric tests drive the channels screens against the stub backend and check both what
 * the screen shows and the channel data the backend keeps. Before each test, Backend.reset()
 * clears the store. Some tests then add channels straight into the store through ChannelRoutes, so
 * they start with existing data, and then act only through AppDriver taps and typing. rowShowing
 * finds a list row by the text it shows, and editRow builds on it. ann() and data() read the store
 * directly so assertions can check what the server kept, not just what the UI shows.
 */
package com.brideza.enterprise.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ChannelRoutes;
import stub.backend.Store;

/** Create, edit and delete my channels. */
@RunWith(RobolectricTestRunner.class)
public class MyChannelsTest {

    @Before
    public void reset() {
        // Resetting before every test means createChannel can read the first stored channel as the
        // one it just made, and the seeded channels of one test never show up in another.
        Backend.reset();
    }

    @Test
    public void createChannel() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity channels = AppDriver.more(home, R.string.channels);
        AppDriver.click(channels, channels.getString(R.string.new_channel));
        android.app.Dialog d = AppDriver.dialog();
        ((EditText) d.findViewById(R.id.edit_channel_name)).setText("Product news");
        ((EditText) d.findViewById(R.id.edit_channel_desc)).setText("What ships next");
        d.findViewById(R.id.btn_save_channel).performClick();
        // Saving is asynchronous, so the test polls the store until a channel appears before
        // reading get(0).
        AppDriver.await(() -> !data().channels.isEmpty());
        ChannelRoutes.Channel ch = data().channels.get(0);
        assertEquals("Product news", ch.name);
        // Saving opens the subscribers screen; waiting for a started activity first keeps
        // AppDriver.next from finding nothing.
        AppDriver.await(() -> org.robolectric.Shadows.shadowOf(channels).peekNextStartedActivity() != null);
        Activity subs = AppDriver.next(channels, 0);
        // the new channel opens on its subscribers, offering to invite my connections
        assertTrue(AppDriver.texts(subs).contains("Product news"));
        // The invite offer appears as a dialog over the new subscribers screen, so the test reads
        // dialog texts rather than the activity's texts.
        assertTrue(AppDriver.dialogTexts().contains(channels.getString(R.string.msg_confirm_invite_connections)));
        // Column 0 of the first row of the My channels list is the channel name, so the list has
        // refreshed with the new channel.
        assertEquals("Product news", AppDriver.rows((ListView) channels.findViewById(R.id.list_view_channel)).get(0).get(0));
    }

    @Test
    public void editChannel() throws Exception {
        // The returned object is kept because the backend edits it in place: the later checks on
        // ch.name and ch.isPrivate read this same instance.
        ChannelRoutes.Channel ch = ChannelRoutes.createChannel(Backend.store(), ann(), "Product news", "What ships next", false);
        ChannelRoutes.createChannel(Backend.store(), ann(), "Office", "Around the office", false);
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Activity channels = AppDriver.more(home, R.string.channels);
        ListView mine = channels.findViewById(R.id.list_view_channel);
        // Both seeded rows must load before editRow searches by name, or rowShowing would fail on
        // a half-filled list.
        AppDriver.await(() -> AppDriver.rows(mine).size() == 2);
        editRow(mine, "Product news");
        android.app.Dialog d = AppDriver.dialog();
        // The edit dialog opens prefilled with the channel's current description.
        assertEquals("What ships next", ((EditText) d.findViewById(R.id.edit_channel_desc)).getText().toString());

        // a name I already use is refused: the dialog stays open with the server's answer
        ((EditText) d.findViewById(R.id.edit_channel_name)).setText("office");
        d.findViewById(R.id.btn_save_channel).performClick();
        // "office" differs from the stored "Office" only in case, yet the server refuses it, so
        // the duplicate check ignores case; the dialog shows the server's message word for word.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("You already have a channel named \"office\"."));
        // The refused save leaves the stored name unchanged.
        assertEquals("Product news", ch.name);
        // Dismissing the message dialog with OK leaves the edit dialog d open, so the same fields
        // are reused for the second attempt.
        AppDriver.click(channels, channels.getString(R.string.ok));

        ((EditText) d.findViewById(R.id.edit_channel_name)).setText("Release notes");
        ((com.rey.material.widget.Switch) d.findViewById(R.id.switch_private_channel)).setChecked(true);
        d.findViewById(R.id.btn_save_channel).performClick();
        AppDriver.await(() -> ch.name.equals("Release notes"));
        // The private flag is stored as the string "1", not as a boolean.
        assertEquals("1", ch.isPrivate);
        // A successful save both closes the dialog and refreshes the list to show the new name.
        AppDriver.await(() -> !d.isShowing() && AppDriver.rows(mine).stream().anyMatch(r -> r.contains("Release notes")));
    }

    @Test
    public void deleteChannelFromTheBroadcastTab() throws Exception {
        ChannelRoutes.createChannel(Backend.store(), ann(), "Product news", "What ships next", false);
        ChannelRoutes.createChannel(Backend.store(), ann(), "Office", "Around the office", false);
        try {
            // chatHome opens the home screen with a chat connection, which the finally block ends
            // with closeChat even when an assertion fails.
            Activity home = AppDriver.chatHome("ann@acme.example");
            // broadcastSegment selects the Chatter tab, switches to its third page (Broadcast) and
            // checks the channel segment.
            Screen.broadcastSegment(home, R.id.radioChannel);
            ListView list = home.findViewById(R.id.list_view_channel);
            AppDriver.await(() -> AppDriver.rows(list).size() == 2);
            View row = rowShowing(list, "Office");
            AppDriver.find(row, home.getString(R.string.delete)).performClick();
            AppDriver.click(home, home.getString(R.string.yes));
            // Deleting "Office" should leave exactly the other seeded channel, which the next line
            // checks by name.
            AppDriver.await(() -> data().channels.size() == 1);
            assertEquals("Product news", data().channels.get(0).name);
            AppDriver.await(() -> AppDriver.rows(list).size() == 1);
        } finally {
            AppDriver.closeChat();
        }
    }

    /** Taps the Edit of the My channels row showing this name. */
    private static void editRow(ListView list, String name) {
        View row = rowShowing(list, name);
        row.findViewById(R.id.txt_edit_channel).performClick();
        // Running the main looper lets the tap's posted work show the edit dialog before the
        // caller reads it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static View rowShowing(ListView list, String text) {
        // Rows are built from the adapter with getView rather than taken from the visible
        // children, so a row scrolled out of view is still found; the first row whose texts
        // contain the text wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (AppDriver.textsOf(row).contains(text)) return row;
        }
        // The failure message lists every row's texts, so a mismatch shows what the list held.
        throw new AssertionError("no row shows " + text + " in " + AppDriver.rows(list));
    }

    private static Store.Account ann() {
        // Ann's account in the "acme" company of the stub store.
        return Backend.store().account(Backend.store().company("acme"), "ann@acme.example");
    }

    static ChannelRoutes.Data data() {
        return ChannelRoutes.data(Backend.store());
    }
}
