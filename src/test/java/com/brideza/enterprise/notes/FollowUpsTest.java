/*
 * Exercises follow-up reminders on a contact's profile for a Pro account. One test adds a reminder
 * through the screen and checks what the backend stored. The other seeds a reminder on the
 * backend, then completes and deletes it from the list. Both read the backend through the note
 * area of the stub store.
 */
package com.brideza.enterprise.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.model.FollowUpItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ContactData;
import stub.backend.NoteData;

/** Follow-up reminders on a contact (Pro). */
@RunWith(RobolectricTestRunner.class)
public class FollowUpsTest {

    @Before
    public void setUp() {
        Backend.reset();
        // Reminders are behind the Pro plan, so each test starts with Ann on it.
        Screen.pro();
    }

    private static NoteData data() {
        return Backend.store().area(NoteData.class, NoteData::new);
    }

    @Test
    public void addAReminderForAContact() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        Activity profile = Screen.openContact(Screen.home(), "Carl Miles");
        AppDriver.click(profile, profile.getString(R.string.follow_up_reminders));
        ListView list = profile.findViewById(R.id.contactsListView);

        AppDriver.click(profile, profile.getString(R.string.add));
        AppDriver.click(profile, profile.getString(R.string.save));
        // Saving right after Add, with nothing filled in, still has to produce one row.
        AppDriver.await(() -> AppDriver.rows(list).size() == 1);

        assertEquals(1, data().followUpsOf(Screen.ann(), carl.id, "c").size());
        // Index 0 is the reminder just saved, since reset left the store empty.
        FollowUpItem saved = data().followUps.get(0).item;
        assertEquals("pending", saved.follow_up_status);
        // The app filled in a date by itself, as the test chose none; the value doubles as the
        // failure message.
        assertTrue(saved.follow_up_date, !saved.follow_up_date.isEmpty());
    }

    @Test
    public void completeAndDeleteAReminder() throws Exception {
        ContactData.Contact carl = Screen.contact("Carl", "Miles");
        NoteData.FollowUp f = data().newFollowUp(Screen.ann(), carl.id, "c");
        f.item.follow_up_id = Backend.store().nextId();
        f.item.type = "remind_at";
        f.item.remind_at = f.item.follow_up_date = "2031-05-04 10:30";
        f.item.create_date = f.item.update_date = "2030-05-01 09:00:00";
        f.item.follow_up_status = "pending";

        Activity profile = Screen.openContact(Screen.home(), "Carl Miles");
        AppDriver.click(profile, profile.getString(R.string.follow_up_reminders));
        ListView list = profile.findViewById(R.id.contactsListView);
        AppDriver.await(() -> AppDriver.rows(list).size() == 1);

        // Clicks by the row's first text so the test does not depend on how the row formats the
        // reminder.
        AppDriver.clickRow(list, AppDriver.rows(list).get(0).get(0));
        AppDriver.click(profile, profile.getString(R.string.mark_as_complete));
        // The test reads the seeded object, so completion must reach that same object on the
        // backend.
        AppDriver.await(() -> f.item.is_complete == 1);
        assertEquals("complete", f.item.follow_up_status);

        AppDriver.clickRow(list, AppDriver.rows(list).get(0).get(0));
        Screen.click(profile, R.id.linear_delete);
        AppDriver.click(profile, profile.getString(R.string.delete));
        AppDriver.await(() -> AppDriver.rows(list).isEmpty());
        assertTrue(data().followUps.isEmpty());
    }
}
