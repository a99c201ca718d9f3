/*
 * Signs in as a user who belongs to two companies and switches between them from the More tab. The
 * first switch has no stored session for the target, so a password dialog signs in and a fresh
 * home starts. The switch back reuses the session kept for the first company and starts home with
 * no prompt. After each step the backend session behind the app's token must belong to the
 * expected company.
 */
package com.brideza.enterprise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stub.backend.Backend;
import stub.backend.Store;

/** Switch company from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class SwitchCompanyTest {

    private final Store store = Backend.store();

    @Before
    public void reset() {
        Backend.reset();
    }

    /**
     * Looks up the backend session by the token the app holds now, so it follows each switch.
     */
    private Store.Account sessionAccount(MainActivity home) {
        synchronized (store) {
            return store.session(Global.getSessionToken(home)).account;
        }
    }

    private static ListView openSwitch(MainActivity home) throws Exception {
        AppDriver.clickTab(home, 4);
        AppDriver.click(home, home.getString(R.string.switch_company));
        return AppDriver.dialog().findViewById(R.id.dialog_app_url_list);
    }

    @Test
    public void switchCompanyFromMoreTab() throws Exception {
        MainActivity acme = Screen.home("dave@partners.example", "Password1", "Acme Corporation");
        assertEquals(store.company("acme"), sessionAccount(acme).company);

        // a company without a stored session asks for the password, then home restarts there
        ListView list = openSwitch(acme);
        // The current company's row carries a second line marking it, and Screen.rows joins each
        // row's texts into one string.
        assertEquals(List.of("Acme Corporation\n(Current)", "Globex Industries"), Screen.rows(list));
        AppDriver.clickRow(list, "Globex Industries");
        android.app.Dialog dialog = AppDriver.dialog();
        ((android.widget.EditText) dialog.findViewById(R.id.password)).setText("Password1");
        AppDriver.click(acme, acme.getString(R.string.sign_in));
        AppDriver.await(() -> shadowOf(acme).peekNextStartedActivity() != null);
        MainActivity globex = Screen.tabs((MainActivity) AppDriver.next(acme, 0));
        // The old home must finish, not stay under the new one.
        assertTrue(acme.isFinishing());
        assertEquals("globex", Global.getAppUrl(globex).getSubdomain());
        assertEquals(store.company("globex"), sessionAccount(globex).company);

        // back to the first company: its stored session switches at once
        list = openSwitch(globex);
        // No password dialog here: the row alone starts the new home.
        AppDriver.clickRow(list, "Acme Corporation");
        MainActivity back = Screen.tabs((MainActivity) AppDriver.next(globex, 0));
        assertEquals("acme", Global.getAppUrl(back).getSubdomain());
        assertEquals(store.company("acme"), sessionAccount(back).company);
    }
}
