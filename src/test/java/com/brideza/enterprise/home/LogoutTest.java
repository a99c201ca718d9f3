/*
 * Drives a full logout through the UI against the stub backend: sign Ann in, open the More tab,
 * pick Log Out and confirm it. The test then checks four effects in turn: the pre-login screen is
 * started and home finishes, the app no longer reports a login, the backend has dropped the
 * session, and both the chat and background services were stopped.
 */
package com.brideza.enterprise.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreLoginActivity;
import com.brideza.enterprise.background.BackgroundService;
import com.brideza.enterprise.xmpp.MyService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.ArrayList;
import java.util.List;

import stub.backend.Backend;
import stub.backend.Store;

/** Log out from the More tab. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private final Store store = Backend.store();

    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void logOutFromMoreTab() throws Exception {
        MainActivity home = Screen.home("ann@acme.example", "Password1");
        // Read before logging out, so the later backend check names the session that was live.
        String token = Global.getSessionToken(home);
        // Index 4 is the last of the five tabs Screen.home waits for.
        AppDriver.clickTab(home, 4);

        AppDriver.clickRow(home.findViewById(R.id.listViewMore), "Log Out");
        assertTrue(AppDriver.dialogTexts().toString(), AppDriver.dialogTexts().contains(home.getString(R.string.confirm_logout)));
        AppDriver.click(home, "Log Out");
        AppDriver.await(() -> shadowOf(home).peekNextStartedActivity() != null);

        assertTrue(AppDriver.next(home, 0) instanceof PreLoginActivity);
        assertTrue(home.isFinishing());
        assertFalse(Global.isLoggedIn(home));
        synchronized (store) {
            assertNull(store.session(token));
        }
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        List<String> stopped = new ArrayList<>();
        // Each call takes one stopped-service record off the shadow's queue, so the loop ends at
        // null; containsAll lets other services stop too, in any order.
        for (android.content.Intent i; (i = app.getNextStoppedService()) != null; ) stopped.add(i.getComponent().getClassName());
        assertTrue(stopped.toString(), stopped.containsAll(List.of(MyService.class.getName(), BackgroundService.class.getName())));
    }
}
