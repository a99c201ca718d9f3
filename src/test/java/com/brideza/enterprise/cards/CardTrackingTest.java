/*
 * Drives a card's action screen on a Robolectric-run app against the stub backend, covering
 * notification settings and the Facebook Pixel. Each test sets up the account and card in the
 * store, opens the action screen, works the dialog's widgets directly, then checks the values
 * written to the stored card. Saves may land after the tap, so results are polled with
 * AppDriver.await instead of asserted at once. The daily-summary tests fix how the hour wheel maps
 * to saved times: index 8 with AM gives "09:00", and index 11 with AM gives "00:00".
 */
package com.brideza.enterprise.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.VBCMoreActivity;
import com.brideza.enterprise.dialogs.DialogFacebookPixel;
import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.fragment.MainFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.CardData;

/** A card's view-notification settings (1QR accounts) and its Facebook Pixel. */
@RunWith(RobolectricTestRunner.class)
public class CardTrackingTest {

    /**
     * Runs before every test because MainFragment.mCards is static and would otherwise carry cards
     * from an earlier test into the next one's home screen.
     */
    @Before
    public void reset() {
        Backend.reset();
        MainFragment.mCards.clear();
    }

    @Test
    public void viewNotificationSettingsOfA1QRCard() throws Exception {
        // The settings button is shown only for the 1QR role, so the plan must be set before the
        // home screen loads.
        Ui.plan("ann@acme.example", "1qr");
        CardData.Card card = AppDriver.card("ann@acme.example", "Sales card");
        MainActivity home = Ui.home("ann@acme.example");
        VBCMoreActivity actions = AppDriver.cardActions(home, "Sales card");

        DialogSettings dialog = openSettings(actions);
        // A card with no saved choice starts on individual notifications.
        assertTrue(dialog.individualRadio.isChecked());
        // While individual notifications are selected, neither of the daily-summary time controls
        // is visible.
        assertFalse(dialog.hourWheel.isShown() || dialog.hourGroup.isShown());
        dialog.dailyRadio.performClick();
        assertTrue(dialog.hourWheel.isShown() && dialog.hourGroup.isShown());
        // The wheel index is one less than the hour: index 8 with AM is saved below as "09:00".
        dialog.hourWheel.setCurrentItem(8);
        dialog.hourGroup.check(R.id.radio_am);
        // Email is turned off and push is left as it was, giving "0" and "1" in the stored
        // settings.
        dialog.emailSwitch.setChecked(false);
        dialog.saveButton.performClick();

        // Polls until the mode is stored, because the save reaches the card only after the click
        // returns.
        AppDriver.await(() -> "daily_summary".equals(card.settings.settings_card_view));
        assertEquals("09:00", card.settings.settings_card_view_date);
        assertEquals("0", card.settings.settings_card_view_email);
        assertEquals("1", card.settings.settings_card_view_push);
        AppDriver.await(() -> "Your notification settings have been saved.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 12 AM is midnight: it is saved as 00:00 and shown again as 12 AM. */
    @Test
    public void twelveAmIsSavedAsMidnight() throws Exception {
        Ui.plan("ann@acme.example", "1qr");
        CardData.Card card = AppDriver.card("ann@acme.example", "Sales card");
        VBCMoreActivity actions = AppDriver.cardActions(Ui.home("ann@acme.example"), "Sales card");

        DialogSettings dialog = openSettings(actions);
        dialog.dailyRadio.performClick();
        // Index 11 is hour 12, which with AM is saved as "00:00" rather than "12:00".
        dialog.hourWheel.setCurrentItem(11);
        dialog.hourGroup.check(R.id.radio_am);
        dialog.saveButton.performClick();
        AppDriver.await(() -> "00:00".equals(card.settings.settings_card_view_date));

        // The first dialog must close first, because Ui.dialog returns the newest dialog of this
        // type that is still showing and could otherwise return the old one.
        AppDriver.await(() -> !dialog.isShowing());
        DialogSettings reopened = openSettings(actions);
        // Reading "00:00" back gives index 11 and AM again, the reverse of the save.
        assertEquals(11, reopened.hourWheel.getCurrentItem());
        assertEquals(R.id.radio_am, reopened.hourGroup.getCheckedRadioButtonId());
    }

    /** Taps the card's Settings button and returns the notification settings dialog it opens. */
    private static DialogSettings openSettings(VBCMoreActivity actions) throws Exception {
        // Taps the button by its visible label, resolved from the string resource so it matches
        // the screen text.
        AppDriver.click(actions, actions.getString(R.string.settings));
        // Waits until a dialog shows the notification settings title, so Ui.dialog has something
        // to find.
        AppDriver.await(() -> AppDriver.dialogTexts().contains(actions.getString(R.string.notification_settings)));
        return Ui.dialog(DialogSettings.class);
    }

    /** Without the 1QR tier the card's action screen has no settings button. */
    @Test
    public void settingsButtonOnlyFor1QRAccounts() throws Exception {
        Ui.plan("ann@acme.example", "pro");
        AppDriver.card("ann@acme.example", "Sales card");
        VBCMoreActivity actions = AppDriver.cardActions(Ui.home("ann@acme.example"), "Sales card");
        // GONE rather than INVISIBLE: the button takes no space on the screen.
        assertEquals(View.GONE, actions.findViewById(R.id.btn_settings).getVisibility());
    }

    @Test
    public void facebookPixel() throws Exception {
        CardData.Card card = AppDriver.card("ann@acme.example", "Sales card");
        VBCMoreActivity actions = AppDriver.cardActions(Ui.home("ann@acme.example"), "Sales card");

        // The pixel action is a menu item, so it is clicked through the Robolectric shadow, not
        // found by text.
        shadowOf(actions).clickMenuItem(R.id.action_facebook_pixel);
        DialogFacebookPixel dialog = Ui.dialog(DialogFacebookPixel.class);
        // With the id field still empty, Continue starts disabled.
        assertFalse(dialog.continueButton.isEnabled());
        ((EditText) dialog.findViewById(R.id.edit_track_id)).setText("314159265358");
        dialog.continueButton.performClick();
        AppDriver.await(() -> !dialog.isShowing());
        // The id is stored exactly as typed, digits only.
        assertEquals("314159265358", card.item.facebook_pixel);
    }

    /** A pixel id that is not all digits is refused: the reason shows and the card keeps none. */
    @Test
    public void badPixelIdIsRefused() throws Exception {
        CardData.Card card = AppDriver.card("ann@acme.example", "Sales card");
        VBCMoreActivity actions = AppDriver.cardActions(Ui.home("ann@acme.example"), "Sales card");

        shadowOf(actions).clickMenuItem(R.id.action_facebook_pixel);
        DialogFacebookPixel dialog = Ui.dialog(DialogFacebookPixel.class);
        ((EditText) dialog.findViewById(R.id.edit_track_id)).setText("pixel-42");
        dialog.continueButton.performClick();
        AppDriver.awaitText(actions, "A Facebook Pixel ID is made of digits only.");
        // The dialog stays open so the id can be corrected.
        assertTrue(dialog.isShowing());
        // The card's pixel field is still empty after the refusal.
        assertEquals("", card.item.facebook_pixel);
    }
}
