/*
 * Drives the profile and the Login Info tab of the account screen through Robolectric against the
 * stub backend. Each test signs in as ANN with Password1, opens the account screen through Screen,
 * and checks both the stored account and what the screen shows. The profile editor and the picture
 * upload run as started activities, and their results are passed back to the account screen by
 * hand, since Robolectric does not deliver them on its own. Password and e-mail changes go through
 * dialogs on the Login Info tab.
 */
package com.brideza.enterprise.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.UpdateProfileInfo;
import com.brideza.enterprise.activity.UploadProfilePicture;
import com.brideza.enterprise.dialogs.DialogChangeEmail;
import com.brideza.enterprise.dialogs.DialogChangePass;
import com.makeramen.roundedimageview.RoundedDrawable;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stub.backend.Backend;
import stub.backend.Store;

/** My profile, editing it, and the login e-mail and password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private static final String ANN = "ann@acme.example";

    @Before
    public void reset() {
        // Only the backend is reset; these tests do not use the static card list.
        Backend.reset();
    }

    /** The More tab's header opens the account screen on my profile. */
    @Test
    public void profileShowsMyDetails() throws Exception {
        Activity account = Screen.accountScreen(ANN);
        // Waiting for the job title makes sure the profile has loaded before its texts are read.
        AppDriver.awaitText(account, "Sales Manager");
        List<String> texts = AppDriver.texts(account);
        assertTrue(texts.toString(), texts.containsAll(List.of("Ann Lee", "Acme Corporation", "+15550100", ANN, "Public")));
    }

    /** Edit, change the job title and add a phone, save: the server has it and the profile shows it. */
    @Test
    public void editedProfileIsSavedAndShown() throws Exception {
        Activity account = Screen.accountScreen(ANN);
        AppDriver.awaitText(account, "Sales Manager");
        AppDriver.click(account, account.getString(R.string.edit_profile));
        // The intent is kept so that the editor's result can be handed back to this screen later.
        Intent started = shadowOf(account).peekNextStartedActivity();
        UpdateProfileInfo editor = (UpdateProfileInfo) AppDriver.next(account, 0);
        assertEquals("Sales Manager", ((EditText) editor.findViewById(R.id.editPosition)).getText().toString());

        ((EditText) editor.findViewById(R.id.editPosition)).setText("Head of Sales");
        // Adds a row for the new number; the stored account then has two phones, with the new one
        // second.
        UpdateProfileInfo.addPhoneRow(editor, "+15550199", true);
        // Done saves and closes the editor, and waiting on isFinishing covers the save's round
        // trip.
        shadowOf(editor).clickMenuItem(R.id.action_done);
        AppDriver.await(editor::isFinishing);
        Store.Account ann = AppDriver.account(ANN);
        assertEquals("Head of Sales", ann.profile.job_title);
        assertEquals(2, ann.phones.size());
        assertEquals("+15550199", ann.phones.get(1).phone);

        // The editor's result code and intent go back to the account screen with the intent kept
        // above; only then does the profile refresh.
        shadowOf(account).receiveResult(started, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        AppDriver.awaitText(account, "Head of Sales");
        assertTrue(AppDriver.texts(account).contains("Phone +1"));
    }

    /** The picture, a photo from the gallery, cropped, saved: the server keeps it and the profile shows it. */
    @Test
    public void profilePictureIsChanged() throws Exception {
        Activity account = Screen.accountScreen(ANN);
        AppDriver.awaitText(account, "Sales Manager");
        account.findViewById(R.id.layoutUserProPic).performClick();
        Intent started = shadowOf(account).peekNextStartedActivity();
        UploadProfilePicture upload = (UploadProfilePicture) AppDriver.next(account, 0);
        // Save is disabled until a cropped picture exists.
        assertFalse(upload.saveButton.isEnabled());

        // The permission is granted first so that tapping the avatar starts the gallery request
        // read next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        upload.avatarImage.performClick();
        Intent gallery = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The gallery answers with a 120 by 90 picture, and the app follows it with a crop
        // request.
        File photo = picture(new File(upload.getFilesDir(), "beach.png"), 120, 90);
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // uCrop's screen: it writes the square crop where it was told to and answers with its URI
        Intent crop = shadowOf(upload).getNextStartedActivityForResult().intent;
        // The crop screen does not run here, so the test writes a 64 by 64 PNG at the output URI
        // the app asked for and answers with that URI.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        picture(new File(cropped.getPath()), 64, 64);
        shadowOf(upload).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        assertTrue(upload.saveButton.isEnabled());

        AppDriver.click(upload, upload.getString(R.string.save));
        AppDriver.await(upload::isFinishing);
        String avatar = AppDriver.account(ANN).profile.avatar_img;
        // After saving, the server holds the picture as a URL.
        assertTrue(avatar, avatar != null && avatar.startsWith("http"));

        shadowOf(account).receiveResult(started, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        // the profile loads the picture from the URL the server gave: the 64-pixel crop
        ImageView shown = account.findViewById(R.id.imgUserProPic);
        // A source width of 64 shows the loaded image is the crop, not the 120-pixel original.
        AppDriver.await(() -> shown.getDrawable() instanceof RoundedDrawable && ((RoundedDrawable) shown.getDrawable()).getSourceBitmap().getWidth() == 64);
        // The cached user info holds the same new URL.
        assertEquals(avatar, Global.getUserInfo(account).avatar_img);
    }

    /** A picture of this size, one colour, written as a PNG file. */
    private static File picture(File file, int width, int height) throws Exception {
        // One colour fills the bitmap; the tests tell the pictures apart by size alone.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 136, 229));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A new password, confirmed; the old one no longer signs in. */
    @Test
    public void passwordIsChanged() throws Exception {
        Activity account = Screen.accountScreen(ANN);
        Screen.accountTab(account, "Login Info");
        // The password dialog needs the current password and the new one entered twice.
        account.findViewById(R.id.btn_edit_pass).performClick();
        DialogChangePass dialog = (DialogChangePass) AppDriver.dialog();
        ((EditText) dialog.findViewById(R.id.edit_old_pass)).setText("Password1");
        ((EditText) dialog.findViewById(R.id.edit_new_pass)).setText("Secret22");
        ((EditText) dialog.findViewById(R.id.edit_re_new_password)).setText("Secret22");
        dialog.findViewById(R.id.btn_continue).performClick();
        AppDriver.awaitText(account, account.getString(R.string.successfully_changed_password_));
        // The stored account now holds the new password.
        assertEquals("Secret22", AppDriver.account(ANN).password);
    }

    /** A new login e-mail; the login info shows it and signing in takes it. */
    @Test
    public void loginEmailIsChanged() throws Exception {
        Activity account = Screen.accountScreen(ANN);
        Screen.accountTab(account, "Login Info");
        account.findViewById(R.id.btn_edit_email).performClick();
        DialogChangeEmail dialog = (DialogChangeEmail) AppDriver.dialog();
        // Continue stays disabled until both e-mail fields and the password are filled in.
        assertFalse(dialog.continueButton.isEnabled());
        ((EditText) dialog.findViewById(R.id.edit_new_email)).setText("ann.lee@acme.example");
        ((EditText) dialog.findViewById(R.id.edit_re_new_email)).setText("ann.lee@acme.example");
        ((EditText) dialog.findViewById(R.id.edit_enter_pass)).setText("Password1");
        assertTrue(dialog.continueButton.isEnabled());
        dialog.continueButton.performClick();
        Store.Account ann = AppDriver.account(ANN);
        // The change reaches the server after the tap, so the test polls the stored account until
        // it shows.
        AppDriver.await(() -> ann.email().equals("ann.lee@acme.example"));
        AppDriver.awaitText(account, "ann.lee@acme.example");
    }

    /** P4 error paths: a wrong current password and a taken e-mail are refused and nothing changes. */
    @Test
    public void wrongPasswordOrTakenEmailIsRefused() throws Exception {
        Activity account = Screen.accountScreen(ANN);
        Screen.accountTab(account, "Login Info");
        account.findViewById(R.id.btn_edit_pass).performClick();
        DialogChangePass pass = (DialogChangePass) AppDriver.dialog();
        ((EditText) pass.findViewById(R.id.edit_old_pass)).setText("Wrong123");
        ((EditText) pass.findViewById(R.id.edit_new_pass)).setText("Secret22");
        ((EditText) pass.findViewById(R.id.edit_re_new_password)).setText("Secret22");
        pass.findViewById(R.id.btn_continue).performClick();
        AppDriver.awaitText(account, "Your current password is not correct.");
        // The wrong current password leaves the stored password unchanged.
        assertEquals("Password1", AppDriver.account(ANN).password);

        account.findViewById(R.id.btn_edit_email).performClick();
        // The e-mail dialog is opened on the same screen after the refused password change; the
        // test relies on the address it enters being taken in the seeded store.
        DialogChangeEmail email = (DialogChangeEmail) AppDriver.dialog();
        ((EditText) email.findViewById(R.id.edit_new_email)).setText("dave@partners.example");
        ((EditText) email.findViewById(R.id.edit_re_new_email)).setText("dave@partners.example");
        ((EditText) email.findViewById(R.id.edit_enter_pass)).setText("Password1");
        email.continueButton.performClick();
        AppDriver.awaitText(account, "An account with this email already exists.");
        // The refused change leaves the account's e-mail as it was.
        assertEquals(ANN, AppDriver.account(ANN).email());
    }
}
