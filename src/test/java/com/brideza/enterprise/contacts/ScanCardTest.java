/*
 * Walks a business-card scan into the new-contact form. The test grants the camera and storage
 * permissions and signs in, then opens the add-contact form from the Contacts tab. It taps the
 * empty photo slot, chooses the camera from the popup, and puts a drawn card picture at the URI
 * that the camera intent names. It returns RESULT_OK and lets Ui.crop accept uCrop's crop. After
 * the "yes" prompt is confirmed, it waits for the OCR result to fill the name field, then checks
 * each field against the printed lines.
 */
package com.brideza.enterprise.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.AddNewContact;
import com.brideza.enterprise.fragment.ContactsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

/** A photo of a paper business card is read by OCR and fills the new-contact form. */
@RunWith(RobolectricTestRunner.class)
public class ScanCardTest {

    @Before
    public void reset() throws Throwable {
        // Starts every test from an empty stub backend.
        stub.backend.Backend.reset();
    }

    /**
     * Collects the text of the editLinear field in each child row, one entry per phone or email
     * row in the form.
     */
    private static List<String> rows(LinearLayout rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++)
            out.add(((EditText) rows.getChildAt(i).findViewById(R.id.editLinear)).getText().toString());
        return out;
    }

    @Test
    public void scannedCardFillsTheForm() throws Exception {
        // Granting these up front lets the form go straight to the camera intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        ContactsFragment list = Ui.contactsTab(home);
        AppDriver.click(home, home.getString(R.string.add));
        AddNewContact form = (AddNewContact) AppDriver.next(home, 0);

        // The empty card slot, then "take photo".
        AppDriver.perform(AppDriver.find(form.viewPagerPhotos, form.getString(R.string.add_photo)));
        // The popup is the one the photo slot opened just before.
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menu_item_camera));
        // Taking the request here removes it, so Ui.crop's later lookup finds the uCrop request
        // instead.
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera: a photo of a printed card, small enough that uCrop loads it whole on
        // Robolectric's screen (it scales larger photos down).
        Ui.store(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT), Ui.picture(560, 315, 34,
                "Jane Cooper", "Sales Manager", "Globex Corporation", "+1 555 0142", "jane.cooper@globex.example"));
        // The card's five lines sit at baselines from 34 × 1.6 = 54.4 down to 34 × 8 = 272 pixels,
        // inside the 315-pixel height. The result intent is empty because the photo is read from
        // the EXTRA_OUTPUT URI.
        shadowOf(form).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Ui.crop(form);

        AppDriver.awaitText(form, form.getString(R.string.yes));
        AppDriver.clickHandler(form, form.getString(R.string.yes));
        // The fields fill in only after recognition finishes, so the test waits for a non-empty
        // first name.
        AppDriver.await(() -> !form.editFirstName.getText().toString().isEmpty());
        AppDriver.settle();

        assertEquals("Jane", form.editFirstName.getText().toString());
        assertEquals("Cooper", form.editLastName.getText().toString());
        assertEquals("Globex Corporation", form.editCompany.getText().toString());
        assertEquals("Sales Manager", form.editPosition.getText().toString());
        // The expected phone row lacks the "+" that is printed on the card.
        assertTrue(rows(form.linearPhone).toString(), rows(form.linearPhone).contains("1 555 0142"));
        assertTrue(rows(form.linearEmail).toString(), rows(form.linearEmail).contains("jane.cooper@globex.example"));
    }
}
