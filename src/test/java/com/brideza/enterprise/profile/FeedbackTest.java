/*
 * Drives the feedback form, which Screen.feedbackForm reaches from a new card's template selector,
 * and checks what the stub backend's help area receives. The first test attaches a generated
 * picture as if it were picked in the gallery, then sends. The second walks the form's three
 * checks in order, fixing each one so the next can be reached.
 */
package com.brideza.enterprise.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.FeedbackActivity;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.activity.TemplateSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import stub.backend.Backend;
import stub.backend.HelpRoutes;

/** Feedback with screenshots, from the custom template search's "Contact Us". */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private static final String ANN = "ann@acme.example";

    @Before
    public void reset() {
        Backend.reset();
        MainFragment.mCards.clear();
        // The template list is static as well; it is cleared so the selector loads its templates
        // afresh in each test.
        TemplateSelector.mCardTemplates.clear();
        // The custom template search that holds Contact Us needs a paid plan, so every test gets
        // one.
        Screen.plan(ANN, "pro", "active");
    }

    /**
     * The stub's help area, where sent feedback is recorded and later read back.
     */
    private static HelpRoutes.Data help() {
        return Backend.store().area(HelpRoutes.Data.class, HelpRoutes.Data::new);
    }

    /** The form, filled, with a screenshot from the gallery, sent: the server keeps it with the picture. */
    @Test
    public void feedbackIsSentWithAScreenshot() throws Exception {
        FeedbackActivity form = Screen.feedbackForm(ANN);
        // The form starts with the signed-in account's e-mail already filled in.
        assertEquals(ANN, form.emailEdit.getText().toString());
        form.subjectEdit.setText("Template for our sales team");
        form.feedbackEdit.setText("Could you design a template in our brand colours?");

        // The permission is granted first so that the add-photo tap starts the gallery request
        // read on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppDriver.click(form, form.getString(R.string.add_photo));
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        // A 90 by 160 PNG is written to the app's files directory and then returned as the
        // gallery's answer through a file URI.
        File shot = new File(form.getFilesDir(), "screen.png");
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(142, 36, 170));
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // the picked slot shows the picture and a new empty slot follows it
        assertEquals(2, form.screenshotContainer.getChildCount());
        assertEquals("", form.screenshotContainer.getChildAt(0).findViewById(R.id.image_ss_photo).getTag());

        AppDriver.click(form, form.getString(R.string.send));
        AppDriver.awaitText(form, "Thank you for your feedback, we will get back to you soon.");
        assertEquals(1, help().feedback.size());
        HelpRoutes.Feedback sent = help().feedback.get(0);
        assertEquals(ANN, sent.email);
        assertEquals("Template for our sales team", sent.title);
        assertEquals("Could you design a template in our brand colours?", sent.text);
        // The single photo arrives as JPEG although a PNG was picked; its path is looked up in the
        // card area's image store.
        assertEquals(1, sent.photos.size());
        stub.backend.CardData.Image photo = Backend.store().area(stub.backend.CardData.class, stub.backend.CardData::new).imageByPath(sent.photos.get(0));
        assertEquals("image/jpeg", photo.contentType);
        AppDriver.click(form, form.getString(R.string.ok));
        // OK on the thank-you message closes the form.
        assertTrue(form.isFinishing());
    }

    /** The form's checks: no e-mail nor phone, no subject, no feedback: each is named and nothing is sent. */
    @Test
    public void incompleteFeedbackIsNotSent() throws Exception {
        FeedbackActivity form = Screen.feedbackForm(ANN);
        form.emailEdit.setText("");
        // A phone number of only a space counts as empty, so with no e-mail the contact check
        // fails first.
        form.phoneEdit.setText(" ");
        form.subjectEdit.setText("Templates");
        form.feedbackEdit.setText("More colours, please.");
        AppDriver.click(form, form.getString(R.string.send));
        AppDriver.awaitText(form, "Enter your email address or phone number.");
        AppDriver.click(form, form.getString(R.string.ok));

        // With a phone set, the contact check passes and the next check, the subject, is reached.
        form.phoneEdit.setText("+15550100");
        form.subjectEdit.setText("");
        AppDriver.click(form, form.getString(R.string.send));
        AppDriver.awaitText(form, "Enter your subject.");
        AppDriver.click(form, form.getString(R.string.ok));

        form.subjectEdit.setText("Templates");
        // Feedback made only of spaces also counts as empty.
        form.feedbackEdit.setText("  ");
        AppDriver.click(form, form.getString(R.string.send));
        AppDriver.awaitText(form, "Enter your feedback.");
        // None of the three attempts reached the server.
        assertTrue(help().feedback.isEmpty());
    }
}
