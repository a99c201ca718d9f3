/*
 * Robolectric tests that drive the chat home and Announcements screens and check what the stub
 * backend's ChannelRoutes records. Each test starts from a reset backend where Ann and Eve are
 * accepted contacts. It adds any people, tags, groups or referrer chains it needs, picks a
 * broadcast segment through Screen, types a message and confirms with Continue then Yes. It then
 * reads the body, type and receivers of the stored Broadcast. Views are found by walking the
 * window for the first visible match, because hidden pager pages stay added with the same ids, and
 * closeChat runs after every test.
 */
package com.brideza.enterprise.channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import stub.backend.Backend;
import stub.backend.ChannelRoutes;
import stub.backend.ChatRoutes;
import stub.backend.ContactData;
import stub.backend.NoteData;
import stub.backend.Store;

/** BR1 (to my connections, to a level of my network), BR2 (to a tag, to a group chat) and BR3 (read announcements). */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    /**
     * Reassigned in seed from a freshly reset backend before every test.
     */
    private Store store;
    private Store.Account ann, eve;

    @Before
    public void seed() {
        Backend.reset();
        store = Backend.store();
        // Ann is fetched by company and email, while Eve is created with a password so she can
        // sign in.
        ann = store.account(store.company("acme"), "ann@acme.example");
        eve = store.createAccount(store.company("acme"), "Eve", "Marsh", "eve@acme.example", "Password1");
        // Marking Eve's request to Ann accepted makes them connected, which is why Eve is the one
        // receiver of a broadcast to connections.
        ContactData.of(store).request(eve, ann).accepted = true;
    }

    @Test
    public void readAReceivedBroadcast() throws Exception {
        // Seeds a broadcast from Ann of type "<ann id>_all" to Eve alone; the last argument is
        // null here, while ChannelPostsTest passes a channel.
        ChannelRoutes.deliver(store, ann, ann.id() + "_all", "Ann Lee", "Office closed on Friday",
                new LinkedHashSet<>(Set.of(eve.id())), null);
        Activity home = AppDriver.signIn("eve@acme.example", "Password1");
        Activity announcements = AppDriver.more(home, R.string.announcements);
        ListView list = announcements.findViewById(R.id.introsAllList);
        AppDriver.await(() -> AppDriver.rows(list).size() == 2);
        AppDriver.clickRow(list, "Ann Lee");
        AppDriver.started(announcements);
        // The message is expected in a dialog rather than in the list row.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("Office closed on Friday"));
    }

    @After
    public void close() {
        // Runs after each test, including those that sign in without chatHome.
        AppDriver.closeChat();
    }

    @Test
    public void broadcastToMyConnections() throws Exception {
        // Finn is a colleague but not a connection of Ann, so the toast must still count 1 person
        // and the receivers must be Eve only.
        store.createAccount(store.company("acme"), "Finn", "Hale", "finn@acme.example", "Password1");
        Activity home = AppDriver.chatHome("ann@acme.example");
        Screen.broadcastSegment(home, R.id.radioConnections);
        // an empty message is refused before anything is sent
        AppDriver.click(home, home.getString(R.string.continue_));
        // The refusal text is the required-field string, one space, then the broadcast label.
        AppDriver.await(() -> AppDriver.dialogTexts().contains(home.getString(R.string.please_type_required_field) + " " + home.getString(R.string.broadcast)));
        // Dismissing the refusal leaves the screen ready for the real message.
        AppDriver.click(home, home.getString(R.string.ok));

        ((EditText) home.findViewById(R.id.edit_broad_msg)).setText("Office closed on Friday");
        AppDriver.click(home, home.getString(R.string.continue_));
        AppDriver.click(home, home.getString(R.string.yes));
        // The toast carries the receiver count, here 1.
        AppDriver.await(() -> "Your broadcast has been sent to 1 person.".equals(ShadowToast.getTextOfLatestToast()));
        ChannelRoutes.Broadcast sent = ChannelRoutes.data(store).broadcasts.get(0);
        assertEquals("Office closed on Friday", sent.item.body);
        assertEquals(Set.of(eve.id()), sent.receivers);
        // After a send the message box is left empty.
        assertEquals("", ((EditText) home.findViewById(R.id.edit_broad_msg)).getText().toString());
    }

    @Test
    public void broadcastToOneLevelOfMyNetwork() throws Exception {
        // Referrer links chain Ann, then Eve, then Finn: Eve is one step from Ann and Finn is two,
        // so level 2 must reach Finn only.
        eve.referrer = ann.id();
        Store.Account finn = store.createAccount(store.company("acme"), "Finn", "Hale", "finn@acme.example", "Password1");
        finn.referrer = eve.id();
        Activity home = AppDriver.chatHome("ann@acme.example");
        Screen.broadcastSegment(home, R.id.radioNetworks);
        // The networks page has to be shown before its message box counts as visible.
        AppDriver.await(() -> visibleMessageEdit(home) != null);
        AppDriver.click(home, home.getString(R.string.level_2));
        visibleMessageEdit(home).setText("Welcome to the network");
        AppDriver.click(home, home.getString(R.string.continue_));
        AppDriver.click(home, home.getString(R.string.yes));
        // Waits until the first stored broadcast has a sender before its fields are read.
        AppDriver.await(() -> ChannelRoutes.data(store).broadcasts.get(0).senderId != null);
        ChannelRoutes.Broadcast sent = ChannelRoutes.data(store).broadcasts.get(0);
        // The type is Ann's id, an underscore and the level name.
        assertEquals(ann.id() + "_connlevel2", sent.type);
        assertEquals(Set.of(finn.id()), sent.receivers);
    }

    /** "All levels" sends to levels 1 to 6 one after another, and does so again for the next message. */
    @Test
    public void broadcastToAllLevelsTwice() throws Exception {
        // Only Eve sits in Ann's network, at level 1; the loop below counts sends per level, not
        // receivers.
        eve.referrer = ann.id();
        Activity home = AppDriver.chatHome("ann@acme.example");
        Screen.broadcastSegment(home, R.id.radioNetworks);
        AppDriver.await(() -> visibleMessageEdit(home) != null);
        AppDriver.click(home, home.getString(R.string.all_levels));
        for (String text : List.of("Welcome to the network", "Meet-up on Monday")) {
            visibleMessageEdit(home).setText(text);
            AppDriver.click(home, home.getString(R.string.continue_));
            AppDriver.click(home, home.getString(R.string.yes));
            // Counting starts only once the box is cleared after the round's sends.
            AppDriver.await(() -> visibleMessageEdit(home).getText().length() == 0);
            List<String> levels = new java.util.ArrayList<>();
            // Keeps the broadcasts with this round's text and strips "<ann id>_" from their type,
            // so "<id>_connlevel3" becomes "connlevel3". add(0, ...) reverses the stored order, so
            // the expected list matches broadcasts stored from level 6 down to level 1. Filtering
            // by text keeps the first round's six out of the second count.
            for (ChannelRoutes.Broadcast b : ChannelRoutes.data(store).broadcasts)
                if (b.item.body.equals(text)) levels.add(0, b.type.substring(ann.id().length() + 1));
            assertEquals(List.of("connlevel1", "connlevel2", "connlevel3", "connlevel4", "connlevel5", "connlevel6"), levels);
        }
    }

    @Test
    public void broadcastToATag() throws Exception {
        Store.Account finn = store.createAccount(store.company("acme"), "Finn", "Hale", "finn@acme.example", "Password1");
        // Ann gets a tag named Clients in the NoteData area, made with the store's next id and an
        // empty last argument.
        NoteData.Tag clients = store.area(NoteData.class, NoteData::new).newTag(ann, store.nextId(), "Clients", "");
        clients.add(finn.id(), "u");
        Activity home = AppDriver.chatHome("ann@acme.example");
        Screen.broadcastSegment(home, R.id.radioTags);
        // Waits for the Tags page's list to show exactly one row, the Clients tag.
        AppDriver.await(() -> visibleList(home) != null && AppDriver.rows(visibleList(home)).size() == 1);
        // Picking the tag opens a dialog, so the message goes into that dialog's box, not a
        // page's.
        AppDriver.clickRow(visibleList(home), "Clients");
        ((EditText) AppDriver.dialog().findViewById(R.id.edit_broad_msg)).setText("New prices from May");
        AppDriver.click(home, home.getString(R.string.continue_));
        AppDriver.click(home, home.getString(R.string.yes));
        AppDriver.await(() -> ChannelRoutes.data(store).broadcasts.get(0).item.body.equals("New prices from May"));
        // Finn, the one tagged member, is the one receiver; Eve, though connected, is not reached.
        assertEquals(Set.of(finn.id()), ChannelRoutes.data(store).broadcasts.get(0).receivers);
    }

    @Test
    public void broadcastToAGroupChat() throws Exception {
        Store.Account finn = store.createAccount(store.company("acme"), "Finn", "Hale", "finn@acme.example", "Password1");
        // Group is built by reflection through its declared (String, String, String) constructor,
        // made accessible first, with a room id, Ann's id and the name Team.
        java.lang.reflect.Constructor<ChatRoutes.Group> make = ChatRoutes.Group.class.getDeclaredConstructor(String.class, String.class, String.class);
        make.setAccessible(true);
        ChatRoutes.Group team = make.newInstance("room_" + ann.id() + "_123456789", ann.id(), "Team");
        // Ann and Finn are members, yet only Finn is expected as a receiver, so the sender does
        // not receive her own broadcast.
        team.members.addAll(List.of(ann.id(), finn.id()));
        // Stored under its id in the ChatData area so the Groups page can list it.
        store.area(ChatRoutes.ChatData.class, ChatRoutes.ChatData::new).groups.put(team.id, team);
        Activity home = AppDriver.chatHome("ann@acme.example");
        Screen.broadcastSegment(home, R.id.radioGroups);
        AppDriver.await(() -> visibleList(home) != null && AppDriver.rows(visibleList(home)).size() == 1);
        AppDriver.clickRow(visibleList(home), "Team");
        ((EditText) AppDriver.dialog().findViewById(R.id.edit_broad_msg)).setText("Stand-up moves to 10");
        AppDriver.click(home, home.getString(R.string.continue_));
        AppDriver.click(home, home.getString(R.string.yes));
        AppDriver.await(() -> ChannelRoutes.data(store).broadcasts.get(0).item.body.equals("Stand-up moves to 10"));
        assertEquals(Set.of(finn.id()), ChannelRoutes.data(store).broadcasts.get(0).receivers);
    }

    /** The shown page's list (the Groups and Tags pages each have one; hidden pages stay added). */
    private static ListView visibleList(Activity home) {
        return (ListView) visible(home.getWindow().getDecorView(), R.id.list_view_data);
    }

    /**
     * The message box of the shown page, or null while none is visible.
     */
    private static EditText visibleMessageEdit(Activity home) {
        return (EditText) visible(home.getWindow().getDecorView(), R.id.edit_broad_msg);
    }

    /**
     * Depth-first search from v that returns the first view with this id in child order, or null
     * if there is none. A view that is not VISIBLE ends the search of its whole subtree, so a
     * match inside a hidden page or under a GONE parent is never returned, even when the match
     * itself is VISIBLE.
     */
    private static android.view.View visible(android.view.View v, int id) {
        if (v.getVisibility() != android.view.View.VISIBLE) return null;
        if (v.getId() == id) return v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View found = visible(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        return null;
    }
}
