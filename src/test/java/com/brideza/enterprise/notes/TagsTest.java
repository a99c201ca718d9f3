/*
 * Covers tags from both sides: the Tags page of the Contacts tab and a contact's own tag list.
 * Tags and members are either seeded straight into the stub store's note area or made through the
 * create dialog. Each test checks the backend's tag objects as well as the rows on screen. A tag's
 * detail screen is started from home, and its result is handed back to home before the tag list is
 * checked again.
 */
package com.brideza.enterprise.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ContactData;
import stub.backend.NoteData;

/** Tags and their members. */
@RunWith(RobolectricTestRunner.class)
public class TagsTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    private static NoteData data() {
        return Backend.store().area(NoteData.class, NoteData::new);
    }

    /** Contacts tab, then its Tags page. */
    private static ListView tagsPage(MainActivity home) throws Exception {
        AppDriver.tab(home, "tab_contacts");
        ((ViewPager) home.findViewById(R.id.contacts_pager)).setCurrentItem(1);
        return home.findViewById(R.id.listViewTag);
    }

    @Test
    public void browseATagAndDeleteIt() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        // Seeded under a fresh id; member entries pair a contact id with the type c, as notes do.
        NoteData.Tag vip = data().newTag(Screen.ann(), Backend.store().nextId(), "VIP", "");
        vip.add(carl.id, "c");

        MainActivity home = Screen.home();
        ListView tags = tagsPage(home);
        AppDriver.await(() -> !AppDriver.rows(tags).isEmpty());
        assertTrue(AppDriver.rows(tags).toString(), AppDriver.rows(tags).get(0).contains("VIP"));

        AppDriver.clickRow(tags, "VIP");
        // The tag's own screen lists its members in a list with the same id as the tag page.
        Activity tag = AppDriver.awaitStarted(home);
        ListView members = tag.findViewById(R.id.listViewTag);
        AppDriver.await(() -> !AppDriver.rows(members).isEmpty());
        assertTrue(AppDriver.rows(members).get(0).contains("Carl Miles"));

        Screen.menu(tag, R.id.action_delete);
        AppDriver.click(tag, tag.getString(R.string.delete));
        // The result goes back to home, which started the tag screen.
        AppDriver.returnResult(home, tag);
        assertTrue(data().tags.isEmpty());
    }

    @Test
    public void createATagWithAContact() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        MainActivity home = Screen.home();
        ListView tags = tagsPage(home);
        AppDriver.click(home, home.getString(R.string.create_tag));
        ((EditText) AppDriver.dialog().findViewById(R.id.edit_group_name)).setText("Golf");
        ListView suggestions = AppDriver.dialog().findViewById(R.id.listViewInviteCon);
        AppDriver.await(() -> !AppDriver.rows(suggestions).isEmpty());
        // Carl shows among the dialog's suggestions once they load; picking his row adds him to
        // the new tag.
        AppDriver.clickRow(suggestions, "Carl Miles");
        AppDriver.click(home, home.getString(R.string.create));
        AppDriver.await(() -> AppDriver.rows(tags).stream().anyMatch(r -> r.contains("Golf")));

        NoteData.Tag golf = data().tagByName(Screen.ann(), "Golf");
        assertTrue(golf.has(carl.id, "c"));
        // Exactly one member: picking Carl once must not add him twice.
        assertEquals(1, golf.members.size());
    }

    @Test
    public void editATagKeepsItsMembers() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        ContactData.Contact dora = Screen.contact("Dora", "Kent");
        NoteData.Tag vip = data().newTag(Screen.ann(), Backend.store().nextId(), "VIP", "");
        // Only Dora is a member before the edit.
        vip.add(dora.id, "c");
        MainActivity home = Screen.home();
        ListView tags = tagsPage(home);
        AppDriver.await(() -> !AppDriver.rows(tags).isEmpty());
        AppDriver.clickRow(tags, "VIP");
        Activity tag = AppDriver.awaitStarted(home);
        ListView members = tag.findViewById(R.id.listViewTag);
        AppDriver.await(() -> !AppDriver.rows(members).isEmpty());

        // Renamed, with Carl picked: Dora stays a member, and the tag list shows the new name.
        Screen.menu(tag, R.id.action_edit);
        EditText name = AppDriver.dialog().findViewById(R.id.edit_group_name);
        name.setText("Golf");
        ListView suggestions = AppDriver.dialog().findViewById(R.id.listViewInviteCon);
        AppDriver.await(() -> !AppDriver.rows(suggestions).isEmpty());
        AppDriver.clickRow(suggestions, "Carl Miles");
        // Dora is not picked in the dialog, so keeping her is up to the save.
        AppDriver.click(tag, tag.getString(R.string.save));
        AppDriver.returnResult(home, tag);
        AppDriver.await(() -> AppDriver.rows(tags).stream().anyMatch(r -> r.contains("Golf")));
        // The whole row is matched: two members after Carl joins Dora, under the new name.
        assertEquals(java.util.List.of(java.util.List.of("2", "Golf", "2 contact(s)")), AppDriver.rows(tags));
        // The seeded tag object itself is checked, so the rename must keep the same tag rather
        // than make another.
        assertTrue(vip.has(carl.id, "c") && vip.has(dora.id, "c"));
    }

    @Test
    public void tagAndUntagAContact() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        NoteData.Tag vip = data().newTag(Screen.ann(), Backend.store().nextId(), "VIP", "");
        // Dora is already in VIP, so adding Carl brings its count to two.
        vip.add(Screen.contact("Dora", "Kent").id, "c");
        Activity profile = Screen.openContact(Screen.home(), "Carl Miles");
        AppDriver.click(profile, profile.getString(R.string.tags));
        ListView list = profile.findViewById(R.id.tagsListView);

        // The tag page's "Add" button opens its two choices.
        ((com.github.clans.fab.FloatingActionMenu) profile.findViewById(R.id.fab_add_menu)).toggle(false);
        AppDriver.awaitText(profile, profile.getString(R.string.select_tag));
        AppDriver.click(profile, profile.getString(R.string.select_tag));
        ListView choices = AppDriver.dialog().findViewById(R.id.listViewInviteCon);
        AppDriver.await(() -> !AppDriver.rows(choices).isEmpty());
        AppDriver.clickRow(choices, "VIP");
        // Screen.click looks in the newest open dialog first, where the confirm button is.
        Screen.click(profile, R.id.btn_invite);
        AppDriver.await(() -> vip.has(carl.id, "c"));
        AppDriver.await(() -> AppDriver.rows(list).stream().anyMatch(r -> r.contains("VIP")));
        // The row shows the tag's name and its member count.
        assertEquals(java.util.List.of(java.util.List.of("VIP", "2")), AppDriver.rows(list));

        // Swiping the row open shows its "Remove" button.
        ((com.daimajia.swipe.SwipeLayout) list.getChildAt(0)).open(false);
        AppDriver.awaitText(profile, profile.getString(R.string.remove));
        AppDriver.click(profile, profile.getString(R.string.remove));
        // The second tap confirms in the dialog the first one opened.
        AppDriver.click(profile, profile.getString(R.string.remove));
        AppDriver.await(() -> AppDriver.rows(list).isEmpty());
        // Only Carl left the tag; Dora stays.
        assertEquals(1, vip.members.size());
    }
}
