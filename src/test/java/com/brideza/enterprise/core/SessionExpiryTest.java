package com.brideza.enterprise.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.PreLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;

/**
 * A stored session opens home from the launcher; once the server no longer knows the token
 * (msg_code 9000), the transport drops the session and opens sign-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionExpiryTest {

    @Test
    public void expiredSessionLeadsBackToSignIn() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        Backend.store().sessions.clear();

        Activity relaunched = AppDriver.next(AppDriver.launch(), 3000);
        assertTrue(String.valueOf(relaunched), relaunched instanceof MainActivity);
        AppDriver.await(() -> !Global.isLoggedIn(home));
        Intent next;
        do {
            next = shadowOf(relaunched).getNextStartedActivity();
        } while (next != null && !PreLoginActivity.class.getName().equals(next.getComponent().getClassName()));
        assertTrue(next != null);
        assertFalse(Global.isLoggedIn(home));
    }
}
