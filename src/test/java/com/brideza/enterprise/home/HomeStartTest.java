/*
 * Checks the home screen that a sign-in opens against the backend store. The first test seeds
 * ann's account with an alert, a beacon uid and a friend request, then checks the tabs, the More
 * badge, the alert dialog and its link button, and the started services. The other tests open each
 * tab in turn and check its first screen, offer a newer app version until Later is pressed, and
 * return an expired session to sign-in. Store fields are changed inside synchronized(store) before
 * the app starts.
 */
package com.brideza.enterprise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreLoginActivity;
import com.brideza.enterprise.background.BackgroundService;
import com.brideza.enterprise.fragment.ActivityFragment;
import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.fragment.ContactsTabFragment;
import com.brideza.enterprise.fragment.MainFragment;
import com.brideza.enterprise.fragment.MoreFragment;
import com.brideza.enterprise.xmpp.MyService;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import stub.backend.Backend;
import stub.backend.ContactData;
import stub.backend.Store;

/** Every home start refreshes the session; the five tabs open. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    /**
     * Taken once per test instance, and then used both to seed accounts and to read and change the
     * store.
     */
    private final Store store = Backend.store();

    @Before
    public void reset() {
        Backend.reset();
    }

    private Store.Account account(String company, String email) {
        return store.account(store.company(company), email);
    }

    @Test
    public void homeStartRefreshesTheSession() throws Exception {
        Store.Account ann = account("acme", "ann@acme.example");
        // The store's lock is held while several fields are written, so other code that locks the
        // store sees them together.
        synchronized (store) {
            // Gson's parseString is lenient, so the unquoted keys and single-quoted strings parse.
            // The alert has two buttons: dismiss, and call_url with its url.
            ann.alert = JsonParser.parseString("{title:'Office closed', message:'The office is closed on Friday.',"
                    + " buttons:[{title:'Close', action:'dismiss'}, {title:'Read more', action:'call_url', url:'https://acme.example/news'}]}")
                    .getAsJsonObject();
            ann.androidBeaconUid = "00112233445566778899aabbccddeeff";
            // A friend request from dave to ann; it is what the More badge counts.
            ContactData.of(store).request(account("acme", "dave@partners.example"), ann);
        }

        MainActivity home = Screen.home("ann@acme.example", "Password1");

        // the tabs, the Cards tab first; the More badge counts the friend request
        assertTrue(AppDriver.texts(home).containsAll(List.of("Cards", "Activities", "Contacts", "Chatter", "More")));
        assertTrue(home.selectedFragment instanceof MainFragment);
        // Tab index 4 is More, whose badge shows the single request as "1".
        assertEquals("1", Screen.badge(home, 4));
        // the server's alert, whose call_url button opens its link
        assertTrue(AppDriver.dialogTexts().containsAll(List.of("Office closed", "The office is closed on Friday.", "Close", "Read more")));
        AppDriver.click(home, "Read more");
        Intent opened = shadowOf(home).getNextStartedActivity();
        // The call_url button starts an ACTION_VIEW intent whose data is the button's url.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://acme.example/news", opened.getDataString());
        // the chat service and the phone beacon, which advertises the uid the account status gave
        List<String> services = shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                .map(i -> i.getComponent().getClassName()).collect(Collectors.toList());
        assertTrue(services.toString(), services.containsAll(List.of(MyService.class.getName(), BackgroundService.class.getName())));
        // Bluetooth is switched on through the default adapter's shadow before the beacon
        // service's advertise callback is read.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        assertNotNull(AppDriver.startedService(BackgroundService.class).advertiseCallback);
    }

    @Test
    public void eachTabShowsItsFirstScreen() throws Exception {
        MainActivity home = Screen.home("ann@acme.example", "Password1");
        AppDriver.startedService(MyService.class);

        AppDriver.clickTab(home, 1);
        assertTrue(home.selectedFragment instanceof ActivityFragment);
        AppDriver.clickTab(home, 2);
        assertTrue(home.selectedFragment instanceof ContactsTabFragment);
        // The Contacts tab fills in asynchronously, so the test waits for its empty-state text.
        AppDriver.await(() -> AppDriver.texts(home).contains("No contacts yet"));
        AppDriver.clickTab(home, 3);
        assertTrue(home.selectedFragment instanceof ChatFragment);
        assertTrue(AppDriver.texts(home).containsAll(List.of("Chatter", "Groups", "Broadcast")));
        AppDriver.clickTab(home, 4);
        assertTrue(home.selectedFragment instanceof MoreFragment);
        assertTrue(AppDriver.texts(home).containsAll(List.of("Ann Lee", "ann@acme.example", "+15550100")));
        // The More tab's settings list is read by its rows, since the assertion needs "Log Out" as
        // a row.
        List<String> rows = Screen.rows(home.findViewById(R.id.listViewMore));
        assertTrue(rows.toString(), rows.contains("Log Out"));
        AppDriver.clickTab(home, 0);
        assertTrue(home.selectedFragment instanceof MainFragment);
    }

    @Test
    public void newerAppVersionIsOfferedUntilPostponed() throws Exception {
        synchronized (store) {
            // Raises the store's version code by one from its seeded value, and gives a name and
            // notes for the offer.
            store.appVersionCode++;
            store.appVersionName = "2.0";
            store.appUpdateInfo = "Faster cards.";
        }
        MainActivity home = Screen.home("ann@acme.example", "Password1");
        assertTrue(AppDriver.dialogTexts().toString(),
                AppDriver.dialogTexts().containsAll(List.of("Version 2.0 is available.\n\nFaster cards.", "Update", "Later")));

        AppDriver.click(home, "Later");
        home.finish();
        // After Later and finishing home, a relaunch with its tabs shown must no longer offer
        // Update.
        MainActivity again = Screen.tabs((MainActivity) Screen.relaunch());
        assertFalse(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains("Update"));
    }

    @Test
    public void expiredSessionReturnsToSignIn() throws Exception {
        MainActivity home = Screen.home("ann@acme.example", "Password1");
        home.finish();
        synchronized (store) {
            // Clearing every session makes the saved session unknown to the server on the next
            // start.
            store.sessions.clear();
        }

        Activity again = Screen.relaunch();
        assertTrue(String.valueOf(again), again instanceof MainActivity);
        AppDriver.await(() -> shadowOf(again).peekNextStartedActivity() != null);
        // The relaunch still lands on home, which then starts the pre-login screen, clears the
        // logged-in state and finishes itself.
        assertTrue(AppDriver.next(again, 0) instanceof PreLoginActivity);
        assertFalse(Global.isLoggedIn(again));
        assertTrue(again.isFinishing());
    }
}
