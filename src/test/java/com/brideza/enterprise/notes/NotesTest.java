/*
 * Drives contact notes for a Pro account: writing one from the profile, editing and then deleting
 * a seeded one, and opening one that the backend has lost. Notes are seeded straight into the stub
 * store's note area with an attachment naming the contact, so they appear on that contact's list.
 * The last test checks that a free account gets the Pro prompt for both notes and reminders and
 * stays on the contact's details.
 */
package com.brideza.enterprise.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.fragment.ContactsDetailsFragment;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.NoteData;
import stub.backend.Store;

/** Notes on a contact (Pro). */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void setUp() {
        Backend.reset();
    }

    @Test
    public void writeANoteOnAContact() throws Exception {
        Screen.pro();
        Screen.contact("Carl", "Miles");
        MainActivity home = Screen.home();
        Activity profile = Screen.openContact(home, "Carl Miles");
        AppDriver.click(profile, profile.getString(R.string.notes));
        ListView notes = profile.findViewById(R.id.contactsListView);

        AppDriver.click(profile, profile.getString(R.string.add));
        AddNewNote editor = (AddNewNote) AppDriver.awaitStarted(profile);
        ((EditText) editor.findViewById(R.id.editSubject)).setText("Lunch");
        // The body goes through the editor's own view and carries markup, unlike the plain subject
        // field.
        editor.editor.setText("Wants a <b>demo</b> next week");
        Screen.menu(editor, R.id.action_done);
        // The backend is checked only after the editor's result reaches the profile.
        AppDriver.returnResult(profile, editor);

        NoteData data = Backend.store().area(NoteData.class, NoteData::new);
        assertEquals(1, data.notes.size());
        // The subject is stored as the note's title.
        assertEquals("Lunch", data.notes.get(0).title);
        assertTrue(AppDriver.rows(notes).get(0).contains("Lunch"));
    }

    private static NoteData data() {
        return Backend.store().area(NoteData.class, NoteData::new);
    }

    /** A note on Carl, kept on the backend as NOTE_ADD keeps it. */
    private static NoteData.Note noteOn(stub.backend.ContactData.Contact carl, String title) {
        // Each note needs a fresh id from the store's counter.
        NoteData.Note n = data().newNote(Screen.ann(), Backend.store().nextId());
        n.title = title;
        n.html = "<p>" + title + "</p>";
        com.brideza.enterprise.model.ContactsItem item = new com.brideza.enterprise.model.ContactsItem();
        item.item_id = carl.id;
        item.item_type = "c";
        item.display_name = carl.display_name;
        // The attachment carries the contact's id, type and name; this link is what ties the note
        // to Carl.
        n.attach.add(new com.brideza.enterprise.model.NoteAttachItem(item));
        return n;
    }

    @Test
    public void editThenDeleteANote() throws Exception {
        Screen.pro();
        NoteData.Note note = noteOn(Screen.contact("Carl", "Miles"), "Call back");
        Activity profile = Screen.openContact(Screen.home(), "Carl Miles");
        AppDriver.click(profile, profile.getString(R.string.notes));
        ListView notes = profile.findViewById(R.id.contactsListView);
        AppDriver.await(() -> AppDriver.rows(notes).size() == 1);

        AppDriver.clickRow(notes, "Call back");
        AddNewNote editor = (AddNewNote) AppDriver.awaitStarted(profile);
        // The editor fills its fields after it opens, so the test waits for the subject before
        // touching it.
        AppDriver.await(() -> "Call back".equals(editor.subjectInput.getText().toString()));
        // Edit mode is entered from the menu before the subject is changed.
        Screen.menu(editor, R.id.action_edit);
        editor.subjectInput.setText("Called back");
        AppDriver.click(editor, editor.getString(R.string.save));
        // Waits on the seeded note itself, which the save must update on the backend.
        AppDriver.await(() -> "Called back".equals(note.title));
        AppDriver.returnResult(profile, editor);
        assertTrue(AppDriver.rows(notes).get(0).contains("Called back"));

        AppDriver.clickRow(notes, "Called back");
        AddNewNote again = (AddNewNote) AppDriver.awaitStarted(profile);
        AppDriver.await(() -> "Called back".equals(again.subjectInput.getText().toString()));
        Screen.menu(again, R.id.action_delete);
        AppDriver.click(again, again.getString(R.string.delete));
        // The checks follow the result's return to the profile.
        AppDriver.returnResult(profile, again);
        assertTrue(data().notes.isEmpty());
        assertTrue(AppDriver.rows(notes).isEmpty());
    }

    @Test
    public void aNoteDeletedElsewhereClosesTheEditor() throws Exception {
        Screen.pro();
        NoteData.Note note = noteOn(Screen.contact("Carl", "Miles"), "Old");
        Activity profile = Screen.openContact(Screen.home(), "Carl Miles");
        AppDriver.click(profile, profile.getString(R.string.notes));
        ListView notes = profile.findViewById(R.id.contactsListView);
        AppDriver.await(() -> AppDriver.rows(notes).size() == 1);
        // The note is removed after its row is on screen, so the list still offers it but the
        // backend no longer has it.
        synchronized (Backend.store()) {
            data().notes.remove(note);
        }
        AppDriver.clickRow(notes, "Old");
        AddNewNote editor = (AddNewNote) AppDriver.awaitStarted(profile);
        // The editor must close on its own and say why in a toast.
        AppDriver.await(editor::isFinishing);
        assertEquals("This note no longer exists.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freeAccountsAreOfferedProForNotesAndReminders() throws Exception {
        // No Screen.pro call, unlike the tests above.
        Screen.contact("Carl", "Miles");
        Activity profile = Screen.openContact(Screen.home(), "Carl Miles");
        AppDriver.click(profile, profile.getString(R.string.notes));
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().stream().anyMatch(t -> t.startsWith("Contact Notes are a Pro Feature")));
        // Dismissed so the next prompt is the only dialog left open.
        AppDriver.dialog().dismiss();
        AppDriver.click(profile, profile.getString(R.string.follow_up_reminders));
        assertTrue(AppDriver.dialogTexts().stream().anyMatch(t -> t.startsWith("Follow Up Reminders are a Pro Feature")));
        // Neither tap switched the profile's page: the details fragment is still the one shown.
        assertEquals(ContactsDetailsFragment.class, Screen.fragment((AppCompatActivity) profile, androidx.fragment.app.Fragment.class).getClass());
    }
}
