package com.brideza.enterprise.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.LoginActivity;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.dialogs.DialogAppUrl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Sign in with an e-mail: domain check, app URL check, company picker, login, home. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Test
    public void signInOpensHome() throws Exception {
        // signIn opens the login screen, types the password, taps sign in, waits for the started
        // activity and opens it.
        Activity home = AppDriver.signIn("ann@acme.example", "Password1");
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        assertTrue(Global.isLoggedIn(home));
        assertEquals("acme", Global.getAppUrl(home).getSubdomain());
    }

    /** dave@partners.example has accounts in two companies: the picker offers both, login goes to the one picked. */
    @Test
    public void twoCompaniesArePickedFromTheList() throws Exception {
        // openLogin is not used here: it waits for a started activity, but with two companies the
        // picker dialog appears first and must be tapped.
        Activity preLogin = AppDriver.next(AppDriver.launch(), 3000);
        ((EditText) preLogin.findViewById(R.id.edit_email)).setText("dave@partners.example");
        preLogin.findViewById(R.id.btn_check).performClick();
        // The picker is a DialogAppUrl, so the wait holds only once that dialog type is the latest
        // one and is showing.
        AppDriver.await(() -> ShadowDialog.getLatestDialog() instanceof DialogAppUrl
                && ShadowDialog.getLatestDialog().isShowing());

        DialogAppUrl picker = (DialogAppUrl) ShadowDialog.getLatestDialog();
        assertEquals(2, picker.appUrlList.getAdapter().getCount());
        List<String> texts = AppDriver.dialogTexts();
        assertTrue(texts.toString(), texts.contains("Acme Corporation") && texts.contains("Globex Industries"));

        // Row 1 is the second entry; the subdomain check at the end shows it is globex, so the
        // picker lists Acme first and Globex second.
        shadowOf(picker.appUrlList).performItemClick(1);
        Activity login = AppDriver.next(preLogin, 0);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertFalse(picker.isShowing());
        assertEquals("dave@partners.example", ((EditText) login.findViewById(R.id.email)).getText().toString());

        ((EditText) login.findViewById(R.id.password)).setText("Password1");
        AppDriver.click(login, login.getString(R.string.sign_in));
        AppDriver.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Activity home = AppDriver.next(login, 0);
        assertTrue(String.valueOf(home), home instanceof MainActivity);
        assertEquals("globex", Global.getAppUrl(home).getSubdomain());
        // Picking one company still keeps both app URLs stored.
        assertEquals(2, Global.getAppUrlList(home).size());
    }

    /** The e-mail is checked before it is sent; an address whose domain no company uses is refused by the server. */
    @Test
    public void refusedEmailsStayOnTheEmailScreen() throws Exception {
        Activity preLogin = AppDriver.next(AppDriver.launch(), 3000);
        EditText email = preLogin.findViewById(R.id.edit_email);

        // With the field empty, the click sets the error at once, with no request and no await.
        preLogin.findViewById(R.id.btn_check).performClick();
        assertEquals(preLogin.getString(R.string.error_fill_email), String.valueOf(email.getError()));

        // An address without "@" is refused as badly formed, also before any request.
        email.setText("ann.acme.example");
        preLogin.findViewById(R.id.btn_check).performClick();
        assertEquals(preLogin.getString(R.string.error_invalid_email), String.valueOf(email.getError()));

        email.setText("someone@nowhere.example");
        preLogin.findViewById(R.id.btn_check).performClick();
        // A well-formed address goes to the server, whose refusal arrives as dialog text; by then
        // the earlier field error is cleared.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("No company uses the email domain nowhere.example."));
        assertNull(email.getError());
        // The refusal must not open the login screen.
        assertNull(shadowOf(preLogin).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordShowsTheErrorAndStaysOnLogin() throws Exception {
        Activity login = AppDriver.openLogin("ann@acme.example");
        ((EditText) login.findViewById(R.id.password)).setText("Password2");
        // "Password2" differs from the seeded "Password1", so the server refuses it.
        AppDriver.click(login, login.getString(R.string.sign_in));
        AppDriver.await(() -> AppDriver.dialogTexts().contains("Invalid email or password."));
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // No session is stored after the refusal, so the app still counts as signed out.
        assertFalse(Global.isLoggedIn(login));
    }
}
