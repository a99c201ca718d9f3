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

/** N4, N5, N6: tags and their members. */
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
    private static ListView tagsPage(MainActivity home) {
        Screen.tab(home, "tab_contacts");
        ((ViewPager) home.findViewById(R.id.contacts_pager)).setCurrentItem(1);
        return home.findViewById(R.id.listViewTag);
    }

    @Test
    public void browseATagAndDeleteIt() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        NoteData.Tag vip = data().newTag(Screen.ann(), Backend.store().nextId(), "VIP", "");
        vip.add(carl.id, "c");

        MainActivity home = Screen.home();
        ListView tags = tagsPage(home);
        AppDriver.await(() -> !Screen.rows(tags).isEmpty());
        assertTrue(Screen.rows(tags).toString(), Screen.rows(tags).get(0).contains("VIP"));

        Screen.clickRow(tags, "VIP");
        Activity tag = Screen.started(home);
        ListView members = tag.findViewById(R.id.listViewTag);
        AppDriver.await(() -> !Screen.rows(members).isEmpty());
        assertTrue(Screen.rows(members).get(0).contains("Carl Miles"));

        Screen.menu(tag, R.id.action_delete);
        Screen.click(tag, tag.getString(R.string.delete));
        AppDriver.await(tag::isFinishing);
        assertTrue(data().tags.isEmpty());
    }

    @Test
    public void createATagWithAContact() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        MainActivity home = Screen.home();
        ListView tags = tagsPage(home);
        Screen.click(home, R.id.btnCreateTag);
        ((EditText) Screen.dialog().findViewById(R.id.edit_group_name)).setText("Golf");
        ListView suggestions = Screen.dialog().findViewById(R.id.listViewInviteCon);
        AppDriver.await(() -> !Screen.rows(suggestions).isEmpty());
        Screen.clickRow(suggestions, "Carl Miles");
        Screen.click(home, home.getString(R.string.create));
        AppDriver.await(() -> Screen.rows(tags).stream().anyMatch(r -> r.contains("Golf")));

        NoteData.Tag golf = data().tagByName(Screen.ann(), "Golf");
        assertTrue(golf.has(carl.id, "c"));
        assertEquals(1, golf.members.size());
    }

    @Test
    public void tagAndUntagAContact() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        NoteData.Tag vip = data().newTag(Screen.ann(), Backend.store().nextId(), "VIP", "");
        Activity profile = Screen.openContact(Screen.home(), "Carl Miles");
        Screen.click(profile, profile.getString(R.string.tags));
        ListView list = profile.findViewById(R.id.tagsListView);

        Screen.click(profile, R.id.fab_select_tag);
        ListView choices = Screen.dialog().findViewById(R.id.listViewInviteCon);
        AppDriver.await(() -> !Screen.rows(choices).isEmpty());
        Screen.clickRow(choices, "VIP");
        Screen.click(profile, R.id.btn_invite);
        AppDriver.await(() -> vip.has(carl.id, "c"));
        AppDriver.await(() -> Screen.rows(list).stream().anyMatch(r -> r.contains("VIP")));

        Screen.click(profile, R.id.image_delete);
        Screen.click(profile, profile.getString(R.string.remove));
        AppDriver.await(() -> Screen.rows(list).isEmpty());
        assertTrue(vip.members.isEmpty());
    }
}
