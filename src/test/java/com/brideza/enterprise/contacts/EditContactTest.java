/*
 * Robolectric test that edits a seeded contact from its profile. The edit form is started for a
 * result. The test changes the company and position, removes the old card photo, and fills the
 * empty slot with a picture from the gallery that it then crops. The form's result is returned to
 * the profile. The avatar screen is then started from the profile in the same way. The checks read
 * the stored contact and the profile's view of it.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.activity.ContactsMore;
import com.brideza.enterprise.activity.UploadProfilePicture;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import stub.backend.ContactData;

/** Edit a contact from its profile: its details, its card photos, then its avatar. */
@RunWith(RobolectricTestRunner.class)
public class EditContactTest {

    /**
     * Set up before each test with a single card photo.
     */
    private ContactData.Contact zed;

    @Before
    public void seed() throws Throwable {
        stub.backend.Backend.reset();
        zed = Ui.contact("ann@acme.example", "Zed", "Young", "Initech", "zed@initech.example");
        // The card photo gets a fresh id from the store's id counter; the test keeps that id to
        // show the photo was later replaced, not kept.
        ContactData.of(Ui.store()).addCardPhoto(zed, Ui.store().nextId(), "https://acme.appcore.example/web/contacts/old-card.png");
    }

    /** The card photo page of the form's pager at this position. */
    private static View photoPage(AddNewContact form, int position) {
        // The pager's children need not be in position order, so each page's photo is matched by
        // its tag_position tag; a photo with no tag never matches, and if no page matches an
        // AssertionError is thrown.
        ViewGroup pager = form.viewPagerPhotos;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View photo = pager.getChildAt(i).findViewById(R.id.image_card_photo);
            if (Integer.valueOf(position).equals(photo.getTag(R.string.tag_position))) return pager.getChildAt(i);
        }
        throw new AssertionError("no card photo page " + position);
    }

    @Test
    public void editDetailsCardPhotosAndAvatar() throws Exception {
        // Granted up front, so that the gallery pick and the crop can read and write images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String oldPhoto = zed.cardPhotos.get(0).id;
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsMore profile = Ui.openProfile(home, Ui.contactsTab(home), "Zed Young");

        shadowOf(profile).clickMenuItem(R.id.action_edit);
        // The intent is only peeked, so AppDriver.next can still take the activity, and it is used
        // again to return the form's result.
        Intent edit = shadowOf(profile).peekNextStartedActivityForResult().intent;
        AddNewContact form = (AddNewContact) AppDriver.next(profile, 0);
        assertEquals("Initech", form.editCompany.getText().toString());
        form.editCompany.setText("Initech Labs");
        form.editPosition.setText("CTO");
        // The old card photo goes; a new one from the gallery takes the empty slot.
        photoPage(form, 0).findViewById(R.id.btn_remove_photo).performClick();
        AppDriver.settle();
        photoPage(form, 0).findViewById(R.id.image_card_photo).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The gallery item is chosen by calling the popup menu's listener.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_item_gallery));
        Ui.pickFromGallery(form, Ui.picture(560, 315, 34, "Zed Young", "Initech Labs"));
        Ui.crop(form);
        shadowOf(form).clickMenuItem(R.id.action_done);
        // Passes the form's result back to the profile as the answer to the edit request, which
        // makes the profile reload the contact.
        AppDriver.returnResult(profile, form, edit);
        AppDriver.settle();

        assertTrue(AppDriver.texts(profile).toString(), AppDriver.texts(profile).contains("Initech Labs"));
        assertEquals("Initech Labs", zed.company_name);
        assertEquals("CTO", zed.job_title);
        // Still one card photo, but with a new id.
        assertEquals(1, zed.cardPhotos.size());
        assertNotEquals(oldPhoto, zed.cardPhotos.get(0).id);

        // The avatar: tap it, pick a picture, crop it square, save.
        Ui.details(profile).avatarLayout.performClick();
        // Peeked and kept, as for the edit form, so that the avatar's result can be returned to
        // the profile.
        Intent change = shadowOf(profile).peekNextStartedActivityForResult().intent;
        UploadProfilePicture avatar = (UploadProfilePicture) AppDriver.next(profile, 0);
        avatar.avatarImage.performClick();
        Ui.pickFromGallery(avatar, Ui.picture(300, 300, 80, "ZY"));
        Ui.crop(avatar);
        avatar.saveButton.performClick();
        AppDriver.returnResult(profile, avatar, change);
        AppDriver.settle();
        // The new avatar URL sits under the contact's own id on the web path, and the profile's
        // contact now holds the same URL.
        assertTrue(zed.avatar, zed.avatar.startsWith("https://acme.appcore.example/web/contacts/" + zed.id + "/"));
        assertEquals(zed.avatar, Ui.details(profile).contact.getAvatar_image());
    }
}
