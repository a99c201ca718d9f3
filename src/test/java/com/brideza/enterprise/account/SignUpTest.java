/*
 * Drives the sign-up flow with Robolectric against a stub backend that is reset before every test,
 * then checks both the stored account and what the screens show. openSignUp reaches SignUpActivity
 * through the e-mail and login screens. next presses the toolbar's next action. congratulations
 * reports whether a given congratulations step is on screen with its view built. Each test
 * advances one step at a time and waits with AppDriver.await after every next press before it
 * touches the fields of the following step.
 */
package com.brideza.enterprise.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.activity.LoginActivity;
import com.brideza.enterprise.activity.SignInUpActivity;
import com.brideza.enterprise.activity.SignUpActivity;
import com.brideza.enterprise.tutorial.CongratulationsFragment;
import com.brideza.enterprise.tutorial.InviteCodeFragment;
import com.brideza.enterprise.tutorial.ProfileSetupActivity;
import com.brideza.enterprise.tutorial.SignUpFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Backend;
import stub.backend.Store;

/** Sign up for a new account: invite code, name and e-mail, password. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    @Before
    public void seed() {
        // Restores the seeded store so that accounts created by an earlier test don't carry over;
        // refusedStepsShowTheReasonAndStay depends on this when it counts accounts.
        Backend.reset();
    }

    /** From the launcher through the sign-in e-mail to the login screen's "create account". */
    private static SignUpActivity openSignUp() throws Exception {
        Activity login = AppDriver.openLogin("ann@acme.example");
        AppDriver.click(login, login.getString(R.string.create_account));
        // Picks up the activity that the "create account" click started, so the caller gets the
        // sign-up screen itself and not the login screen.
        Activity signUp = AppDriver.next(login, 0);
        // The message is the activity's string form, so a failure names the screen that actually
        // opened.
        assertTrue(String.valueOf(signUp), signUp instanceof SignUpActivity);
        return (SignUpActivity) signUp;
    }

    private static void next(SignUpActivity signUp) {
        shadowOf(signUp).clickMenuItem(R.id.action_next);
    }

    /**
     * True only when the current fragment is a CongratulationsFragment of the requested type and
     * its view already exists, so awaiting it waits until the step is laid out and not merely
     * swapped in.
     */
    private static boolean congratulations(SignUpActivity signUp, String type) {
        return signUp.currentFragment instanceof CongratulationsFragment
                && ((CongratulationsFragment) signUp.currentFragment).getType().equals(type)
                && signUp.currentFragment.getView() != null;
    }

    @Test
    public void signUpWithAnInviteCodeCreatesTheAccount() throws Exception {
        Store store = Backend.store();
        // An existing account of the seeded company whose invite code is typed in; the new
        // account's referrer must later equal its id.
        Store.Account ann = store.account(store.company("acme"), "ann@acme.example");
        SignUpActivity signUp = openSignUp();

        ((EditText) signUp.findViewById(R.id.editInviteCode)).setText(ann.profile.invite_code);
        next(signUp);
        // A valid code leads to the invite-code congratulations step; the next press leaves it for
        // the name and e-mail step.
        AppDriver.await(() -> congratulations(signUp, "INVITE CODE"));
        next(signUp);
        // The name field exists only once that step's fragment is inflated, so text is set only
        // after this wait.
        AppDriver.await(() -> signUp.findViewById(R.id.editFullName) != null);

        ((EditText) signUp.findViewById(R.id.editFullName)).setText("Carol Diaz");
        ((EditText) signUp.findViewById(R.id.editEmail)).setText("carol@acme.example");
        // turning the phone keeps the step and what was typed
        SignUpActivity turned = (SignUpActivity) AppDriver.rotate(signUp);
        // Rotation recreates the activity; the new instance must still show step 2 of 3 and the
        // name typed before the turn.
        assertEquals("Step 2 of 3", turned.toolbarTitle.getText().toString());
        assertEquals("Carol Diaz", ((EditText) turned.findViewById(R.id.editFullName)).getText().toString());
        // Moves from name and e-mail to the password step, where both password fields must hold
        // the same text.
        next(signUp);
        ((EditText) signUp.findViewById(R.id.editPassword)).setText("Secret99");
        ((EditText) signUp.findViewById(R.id.editPasswordCon)).setText("Secret99");
        next(signUp);
        AppDriver.await(() -> congratulations(signUp, "ACCOUNT"));

        // The account is stored under the company with the e-mail typed in step 2.
        Store.Account carol = store.account(store.company("acme"), "carol@acme.example");
        assertNotNull(carol);
        // The single full-name field is split at the space into first and last name.
        assertEquals("Carol", carol.profile.first_name);
        assertEquals("Diaz", carol.profile.last_name);
        assertEquals("Secret99", carol.password);
        // The referral comes from the invite code typed at step 1.
        assertEquals(ann.id(), carol.referrer);
        assertTrue(Global.isLoggedIn(signUp));
        // The session token the app saved resolves in the stub store to the new account, so
        // finishing sign-up also logs the user in.
        assertEquals(carol, store.session(Global.getSessionToken(signUp)).account);

        // Pressing next on the account congratulations step starts ProfileSetupActivity and
        // finishes the sign-up screen.
        next(signUp);
        Intent profileSetup = shadowOf(signUp).getNextStartedActivity();
        assertEquals(ProfileSetupActivity.class.getName(), profileSetup.getComponent().getClassName());
        assertTrue(signUp.isFinishing());
    }

    /**
     * Refusals keep the step on screen with the server's reason: a code no account has at the invite
     * step; an e-mail that already has an account at the last step (reached without a code).
     */
    @Test
    public void refusedStepsShowTheReasonAndStay() throws Exception {
        SignUpActivity signUp = openSignUp();
        EditText code = signUp.findViewById(R.id.editInviteCode);
        code.setText("NOSUCHCODE");
        next(signUp);
        // dialogTexts gathers the text of the dialogs on screen; the server's refusal must appear
        // there.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("This invite code is not valid."));
        // After the refusal the invite step stays current.
        assertTrue(signUp.currentFragment instanceof InviteCodeFragment);

        // An empty code is accepted and leads to the same invite-code congratulations step, so
        // sign-up can go on without a referral.
        code.setText("");
        next(signUp);
        AppDriver.await(() -> congratulations(signUp, "INVITE CODE"));
        next(signUp);
        AppDriver.await(() -> signUp.findViewById(R.id.editFullName) != null);
        ((EditText) signUp.findViewById(R.id.editFullName)).setText("Ann Lee");
        ((EditText) signUp.findViewById(R.id.editEmail)).setText("ann@acme.example");
        // The e-mail of an existing account is not refused at this step; the refusal comes only
        // when the password step is submitted.
        next(signUp);
        ((EditText) signUp.findViewById(R.id.editPassword)).setText("Secret99");
        ((EditText) signUp.findViewById(R.id.editPasswordCon)).setText("Secret99");
        next(signUp);
        // The duplicate e-mail is reported by the server after the password step is sent.
        AppDriver.await(() -> AppDriver.dialogTexts().contains("An account with this email already exists."));
        assertEquals("PASSWORD", ((SignUpFragment) signUp.currentFragment).getType());
        // The loading dialog is gone after the refusal, and nobody is logged in.
        assertFalse(signUp.loadingDialog.isShowing());
        assertFalse(Global.isLoggedIn(signUp));
        // The store must still hold 4 accounts, so the refused attempt added none.
        assertEquals(4, Backend.store().accounts.size());
    }

    /** Back from the invite step opens the landing pager, whose buttons lead to sign-up and to login. */
    @Test
    public void landingPagerLeadsToSignUpAndLogin() throws Exception {
        SignUpActivity signUp = openSignUp();
        // Back on the invite step starts the landing pager and finishes the sign-up screen.
        signUp.onBackPressed();
        Activity landing = AppDriver.next(signUp, 0);
        assertTrue(String.valueOf(landing), landing instanceof SignInUpActivity);
        assertTrue(signUp.isFinishing());

        // The pager must have more than one page.
        assertTrue(((SignInUpActivity) landing).viewPager.getAdapter().getCount() > 1);

        landing.findViewById(R.id.btn_sign_up).performClick();
        assertTrue(AppDriver.next(landing, 0) instanceof SignUpActivity);

        // A second landing instance is started so that the sign-in button is tested apart from the
        // sign-up button.
        Activity again = AppDriver.start(new Intent(landing, SignInUpActivity.class));
        again.findViewById(R.id.btn_sign_in).performClick();
        assertTrue(AppDriver.next(again, 0) instanceof LoginActivity);
    }
}
