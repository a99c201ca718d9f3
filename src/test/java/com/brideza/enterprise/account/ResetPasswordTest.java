package com.brideza.enterprise.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.ForgotPassword;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.backend.Backend;
import stub.backend.Store;

/** Reset a forgotten password from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Before
    public void seed() {
        Backend.reset();
    }

    /**
     * openLogin goes through the launcher and the domain check; the forgot link is then tapped by
     * its text, and next with 0 ms just opens the intent the tap queued.
     */
    private static Activity openForgotPassword() throws Exception {
        Activity login = AppDriver.openLogin("ann@acme.example");
        AppDriver.click(login, login.getString(R.string.forgot_your_password));
        Activity forgot = AppDriver.next(login, 0);
        assertTrue(String.valueOf(forgot), forgot instanceof ForgotPassword);
        return forgot;
    }

    @Test
    public void resetIsRequestedForTheSignInEmail() throws Exception {
        Activity forgot = openForgotPassword();
        // The test types nothing into this field, so the e-mail it holds came with the login
        // screen.
        assertEquals("ann@acme.example", ((EditText) forgot.findViewById(R.id.email)).getText().toString());

        AppDriver.click(forgot, forgot.getString(R.string.send));
        // await keeps the main looper turning while the request runs; the screen finishing marks
        // success, so the toast and store are read only after it.
        AppDriver.await(forgot::isFinishing);
        assertEquals("We have sent a link to reset your password to ann@acme.example.", ShadowToast.getTextOfLatestToast());
        Store store = Backend.store();
        assertEquals(1, store.passwordResets.size());
        assertEquals("ann@acme.example", store.passwordResets.get(0).account.email());
    }

    @Test
    public void unknownEmailIsRefusedAndTheScreenStays() throws Exception {
        Activity forgot = openForgotPassword();
        ((EditText) forgot.findViewById(R.id.email)).setText("nobody@acme.example");
        AppDriver.click(forgot, forgot.getString(R.string.send));
        // The refusal shows up as text in a dialog, so the test waits on dialog text instead of on
        // finishing.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("No account uses the email nobody@acme.example."));
        assertFalse(forgot.isFinishing());
        assertTrue(Backend.store().passwordResets.isEmpty());
        assertEquals(null, shadowOf(forgot).getNextStartedActivity());
    }
}
