/*
 * Drives the settings, help and legal screens of the More tab against a backend that is reset
 * before every test. Each test signs in, opens a screen through the shared drivers and acts on it
 * as a user would. It then checks both what the screen shows and what the backend stored. The
 * notification test goes from category list to settings screen, dialog and save, in that order.
 * The update test changes the backend's version between two checks, and the FAQ test relies on the
 * search query narrowing a list that has already loaded.
 */
package com.brideza.enterprise.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.HelpFAQ;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.SettingsMore;
import com.brideza.enterprise.dialogs.DialogSettings;
import com.brideza.enterprise.dialogs.DialogWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.ProfileRoutes;

/** Settings, the update check, the FAQ and the legal texts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsHelpTest {
    private static final String ANN = "ann@acme.example";

    /**
     * Clears the backend's store, so accounts, settings and versions from one test do not reach
     * the next.
     */
    @Before
    public void reset() {
        Backend.reset();
    }

    /**
     * Opens Settings from the More tab and returns once its "Check for Updates" row is drawn, the
     * sign that the screen has finished loading.
     */
    private static Activity settings() throws Exception {
        MainActivity home = Screen.more(ANN);
        Activity settings = AppDriver.more(home, R.string.settings);
        AppDriver.awaitText(settings, "Check for Updates");
        return settings;
    }

    /** A category, its row, the dialog: e-mails off for new connection requests. */
    @Test
    public void notificationSettingIsSaved() throws Exception {
        Activity settings = settings();
        // Every category name the backend defines has to appear as text on the settings screen.
        assertTrue(AppDriver.texts(settings).containsAll(ProfileRoutes.CATEGORIES.values()));
        AppDriver.click(settings, "New Connection Requests");
        Intent started = shadowOf(settings).peekNextStartedActivity();
        // The tapped category starts a settings screen for it, and next() brings that started
        // activity up.
        SettingsMore more = (SettingsMore) AppDriver.next(settings, 0);
        // The first row's settings button opens the dialog that holds the switches for that
        // category.
        more.rowsLayout.getChildAt(0).findViewById(R.id.btn_settings).performClick();
        DialogSettings dialog = (DialogSettings) AppDriver.dialog();
        // E-mails start switched on, so turning the switch off is a real change that the save has
        // to carry.
        assertTrue(dialog.emailSwitch.isChecked());
        dialog.emailSwitch.setChecked(false);
        AppDriver.click(more, more.getString(R.string.save));
        AppDriver.awaitText(more, "Your notification settings have been saved.");
        ProfileRoutes.Data data = Backend.store().area(ProfileRoutes.Data.class, ProfileRoutes.Data::new);
        // The backend keeps each switch as "1" or "0" under the category's key. Only the e-mail
        // flag flips; the notification flag stays at "1".
        assertEquals("0", data.value(AppDriver.account(ANN), "new_connection_req.is_email_on"));
        assertEquals("1", data.value(AppDriver.account(ANN), "new_connection_req.is_notification_on"));
        AppDriver.click(more, more.getString(R.string.ok));
        // OK on the confirmation closes the screen and hands RESULT_OK back to its caller.
        assertTrue(more.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
    }

    /** "Check for Updates" says the app is up to date, and offers a newer version when there is one. */
    @Test
    public void updateCheckComparesTheVersions() throws Exception {
        Activity settings = settings();
        AppDriver.click(settings, "Check for Updates");
        AppDriver.awaitText(settings, "Your Corvana application is up to date");
        // The version code goes up by one and the name changes, both while holding the shared
        // store's monitor, so the backend now reports a version newer than the app's.
        synchronized (Backend.store()) {
            Backend.store().appVersionCode++;
            Backend.store().appVersionName = "9.0";
        }
        AppDriver.click(settings, "Check for Updates");
        // The second check must show the new version name in its dialog, so the comparison is made
        // again on each tap.
        AppDriver.await(() -> String.join(" ", AppDriver.dialogTexts()).contains("9.0"));
    }

    /** Help opens the support page; its FAQ loads, opens by category and filters by search. */
    @Test
    public void faqIsBrowsedAndSearched() throws Exception {
        MainActivity home = Screen.more(ANN);
        HelpFAQ help = (HelpFAQ) AppDriver.more(home, R.string.help);
        assertEquals("https://support.vendor.example", shadowOf(help.webView).getLastLoadedUrl());
        // Tapping the empty area loads the FAQ. "Contacts" appearing means the categories have
        // arrived, three in all.
        help.noDataLayout.performClick();
        AppDriver.awaitText(help, "Contacts");
        assertEquals(3, help.categoryLayout.getChildCount());

        // Setting the query without submitting already filters the list: only one category has an
        // entry matching "password".
        help.searchView.setQuery("password", false);
        assertEquals(1, help.categoryLayout.getChildCount());
        // Opening that category shows its title and only the matching question.
        AppDriver.click(help, "Account");
        assertEquals("Account", help.titleText.getText().toString());
        assertEquals(1, help.containerLayout.getChildCount());
        assertTrue(AppDriver.texts(help).contains("How do I change my password?"));

        // A query that matches nothing leaves no category and shows the empty message instead.
        help.searchView.setQuery("nothing like this", false);
        assertEquals(0, help.categoryLayout.getChildCount());
        assertTrue(AppDriver.texts(help).contains("No FAQ available"));
    }

    /** Legal Info lists the documents; each opens in a web view. */
    @Test
    public void legalDocumentOpens() throws Exception {
        MainActivity home = Screen.more(ANN);
        Activity legal = AppDriver.more(home, R.string.legal_info);
        ListView list = legal.findViewById(R.id.list_view);
        // The adapter is set only after the documents have loaded, so the count is read once it is
        // there.
        AppDriver.await(() -> list.getAdapter() != null);
        assertEquals(5, list.getAdapter().getCount());
        AppDriver.clickRow(list, "Sampleco Privacy Policy");
        DialogWebView page = (DialogWebView) AppDriver.dialog();
        // The dialog loads the document's own link, anchor included, and shows its title.
        assertEquals("https://sampleco.example/legal#terms2", page.url);
        assertTrue(AppDriver.dialogTexts().contains("Sampleco Privacy Policy"));
    }
}
