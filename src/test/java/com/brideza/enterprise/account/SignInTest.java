package com.brideza.enterprise.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A2: sign in with an e-mail: domain check, app URL check, login, home. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInOpensHome() throws Exception {
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        assertTrue(Global.isLoggedIn(home));
        assertEquals("acme", Global.getAppUrl(home).getSubdomain());
    }
}
