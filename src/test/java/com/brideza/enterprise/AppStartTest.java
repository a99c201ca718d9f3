package com.brideza.enterprise;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.brideza.enterprise.activity.PreLoginActivity;
import com.brideza.enterprise.activity.SplashScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The launcher, started as Android starts it, leads to sign-in when no session is stored. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherOpensSignInWithoutSession() throws Exception {
        Activity splash = AppDriver.launch();
        assertTrue(splash instanceof SplashScreen);

        // next lets 3000 ms of main-looper time pass before it takes the splash's started intent.
        // With no intent it returns null, which the message "null" then reports.
        Activity signIn = AppDriver.next(splash, 3000);
        assertTrue(String.valueOf(signIn), signIn instanceof PreLoginActivity);
        assertTrue(splash.isFinishing());

        List<String> texts = AppDriver.texts(signIn);
        System.out.println("Screen " + signIn.getClass().getSimpleName() + ": " + texts);
        System.out.println("PNG: " + AppDriver.screenshot(signIn, "screen"));
        // texts wraps an empty text view's hint in brackets and a non-text view's description in
        // parentheses, so these two checks match the empty e-mail field and the check button.
        assertTrue(texts.contains("[" + signIn.getString(R.string.hint_email) + "]"));
        assertTrue(texts.contains("(" + signIn.getString(R.string.check) + ")"));
    }
}
