/*
 * Drives sign-up and the profile set-up screens end to end against the backend store. signUp()
 * goes from the login screen through the sign-up menu steps to the profile set-up it opens, and
 * TutorialTest reuses it. The test walks steps 1 to 4, checks that a rotation keeps the current
 * step, and then reads the saved profile back from the store. Finally it checks that Skip leads
 * home.
 */
package com.brideza.enterprise.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.brideza.enterprise.AppDriver;
import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.MainActivity;
import com.brideza.enterprise.activity.SignUpActivity;
import com.brideza.enterprise.tutorial.CongratulationsFragment;
import com.brideza.enterprise.tutorial.ProfileSetupActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.backend.Store;

/** Set up my profile after sign-up: organisation, contact info, social accounts. */
@RunWith(RobolectricTestRunner.class)
public class ProfileSetupTest {

    @Before
    public void seed() {
        stub.backend.Backend.reset();
    }

    /** Signs up as a new person through the app's screens; returns the profile set-up it opens. */
    static ProfileSetupActivity signUp(String name, String email) throws Exception {
        // Every sign-up starts from the login screen, whatever name and email are passed in; the
        // email given here only opens that screen.
        Activity login = AppDriver.openLogin("ann@acme.example");
        AppDriver.click(login, login.getString(R.string.create_account));
        SignUpActivity signUp = (SignUpActivity) AppDriver.next(login, 0);
        shadowOf(signUp).clickMenuItem(R.id.action_next);
        // The first Next leaves a congratulations fragment with no name field; both conditions
        // must hold before the next Next is pressed.
        AppDriver.await(() -> signUp.findViewById(R.id.editFullName) == null && congratulations(signUp));
        shadowOf(signUp).clickMenuItem(R.id.action_next);
        // The second Next brings up the name and email form, so the fields are read only after
        // editFullName exists.
        AppDriver.await(() -> signUp.findViewById(R.id.editFullName) != null);
        ((EditText) signUp.findViewById(R.id.editFullName)).setText(name);
        ((EditText) signUp.findViewById(R.id.editEmail)).setText(email);
        shadowOf(signUp).clickMenuItem(R.id.action_next);
        ((EditText) signUp.findViewById(R.id.editPassword)).setText("Secret99");
        ((EditText) signUp.findViewById(R.id.editPasswordCon)).setText("Secret99");
        shadowOf(signUp).clickMenuItem(R.id.action_next);
        // The type "ACCOUNT" tells this congratulations screen apart from the one seen before the
        // form, so the final Next is not pressed too early.
        AppDriver.await(() -> congratulations(signUp) && ((CongratulationsFragment) signUp.currentFragment).getType().equals("ACCOUNT"));
        shadowOf(signUp).clickMenuItem(R.id.action_next);
        return (ProfileSetupActivity) AppDriver.next(signUp, 0);
    }

    /**
     * A fragment only counts once it has a view, which means it is displayed and not merely
     * assigned to currentFragment.
     */
    private static boolean congratulations(SignUpActivity signUp) {
        return signUp.currentFragment instanceof CongratulationsFragment && signUp.currentFragment.getView() != null;
    }

    @Test
    public void fillTheStepsThenGoHome() throws Exception {
        ProfileSetupActivity setup = signUp("Carol Diaz", "carol@acme.example");
        // The texts list is the assertion message, so a failure shows what the screen did show.
        assertTrue(AppDriver.texts(setup).toString(), AppDriver.texts(setup).contains("Step 1 of 4"));
        assertTrue(AppDriver.texts(setup).toString(), AppDriver.texts(setup).contains("Carol Diaz"));
        shadowOf(setup).clickMenuItem(R.id.action_next);
        assertTrue(AppDriver.texts(setup).contains("Step 2 of 4"));
        ((EditText) setup.findViewById(R.id.editCompanyName)).setText("Acme Corporation");
        ((EditText) setup.findViewById(R.id.editJobTitle)).setText("Buyer");
        // turning the phone keeps the step
        assertTrue(AppDriver.texts(AppDriver.rotate(setup)).contains("Step 2 of 4"));
        shadowOf(setup).clickMenuItem(R.id.action_next);
        assertTrue(AppDriver.texts(setup).contains("Step 3 of 4"));
        ((EditText) setup.findViewById(R.id.editPhone)).setText("+1 555 0199");
        ((EditText) setup.findViewById(R.id.editWebSite)).setText("carol.example");
        shadowOf(setup).clickMenuItem(R.id.action_next);
        assertTrue(AppDriver.texts(setup).contains("Step 4 of 4"));
        ((EditText) setup.findViewById(R.id.editTwitter)).setText("twitter.com/carold");
        shadowOf(setup).clickMenuItem(R.id.action_next);
        AppDriver.settle();
        // Settled first so the save request has finished; the dialog texts in the message show any
        // error the app raised.
        assertTrue(AppDriver.dialogTexts() + " " + setup.currentFragment, setup.currentFragment instanceof CongratulationsFragment);

        Store.Account carol = Feed.account("acme", "carol@acme.example");
        assertEquals("Acme Corporation", carol.profile.company_name);
        assertEquals("Buyer", carol.profile.job_title);
        // The phone typed on step 3 is saved as the account's first phone entry.
        assertEquals("+1 555 0199", carol.phones.get(0).phone);
        assertEquals("carol.example", carol.profile.website);
        assertEquals("twitter.com/carold", carol.profile.twitter_url);
        // A social field left blank is stored as an empty string, not null.
        assertEquals("", carol.profile.facebook_url);

        // Skip on the closing congratulations screen is the way home, and the next started
        // activity must be MainActivity.
        setup.findViewById(R.id.btnSkip).performClick();
        Activity home = AppDriver.next(setup, 0);
        assertTrue(String.valueOf(home), home instanceof MainActivity);
    }
}
