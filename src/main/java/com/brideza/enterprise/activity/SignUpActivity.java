/*
 * Drives a three-step sign-up flow inside one fragment container. The flow is an invite-code step,
 * then a Congratulations step, then a SignUpFragment that switches in place from name and email to
 * password. The toolbar's next item goes through showNext, and the up arrow and back key go
 * through onBackPressed. Each picks the next step from the class of currentFragment and, for
 * Congratulations and SignUpFragment, from a type string. Entered values are copied into fields
 * step by step, so submitSignUp can build its request only after the password page validates.
 * Server calls use TaskConnectionHttp with listener objects that receive this activity.
 */
package com.brideza.enterprise.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.tutorial.CongratulationsFragment;
import com.brideza.enterprise.tutorial.InviteCodeFragment;
import com.brideza.enterprise.tutorial.ProfileSetupActivity;
import com.brideza.enterprise.tutorial.SignUpFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.InviteCodeValidateListener;
import unnamed.SignUpResponseListener;

public class SignUpActivity extends AppCompatActivity {
    /**
     * Set only in onCreateOptionsMenu, so it is null until the options menu exists; showNext and
     * onBackPressed switch its title between create and next.
     */
    public MenuItem nextMenuItem;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    /**
     * Decides what next and back do, and is the object showFragment inserts, so it must be
     * assigned before every showFragment call.
     */
    public Fragment currentFragment;
    /**
     * inviteCode, fullName, email and the passwords are filled in by showNext as each step passes,
     * and submitSignUp reads them together.
     */
    public String inviteCode;
    public String fullName;
    public String email;
    public String password;
    public String passwordConfirm;
    /**
     * Created in initFirstStep; submitSignUp shows it and dismissLoadingDialog closes it, both
     * guarded against null.
     */
    public DialogLoading loadingDialog;

    // Static accessors used by the listener classes.
    public static MenuItem accessNextMenuItem(SignUpActivity activity) {
        return activity.nextMenuItem;
    }

    /**
     * Returns the stored fragment so a caller can assign and use it in one expression; putting it
     * on screen still needs accessShowFragment.
     */
    public static Fragment accessSetCurrentFragment(SignUpActivity activity, Fragment fragment) {
        activity.currentFragment = fragment;
        return fragment;
    }

    public static void accessApplyStepHeader(SignUpActivity activity, int colorRes, String title) {
        activity.applyStepHeader(colorRes, title);
    }

    public static void accessShowFragment(SignUpActivity activity, String tag, boolean isBack) {
        activity.showFragment(tag, isBack);
    }

    public static void accessDismissLoadingDialog(SignUpActivity activity) {
        activity.dismissLoadingDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        try {
            // Order matters: initFirstStep uses the toolbar and title view that bindViews looks
            // up. Any exception goes to Global.error.
            bindViews();
            prepareState();
            initFirstStep();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu resource file.
        getMenuInflater().inflate(R.menu.menu_next, menu);
        nextMenuItem = menu.findItem(R.id.action_next);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Both handled items still fall through to the superclass, whose result is returned.
        switch (item.getItemId()) {
            case R.id.action_next:
                showNext();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public final void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.txt_tool_title);
    }

    public final void prepareState() {
    }

    /**
     * The first step shows step 1 colours with the up arrow visible and is not added to the back
     * stack.
     */
    public final void initFirstStep() {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(Global.getArrowLeftWhite(this));
        getSupportActionBar().setTitle("");
        loadingDialog = new DialogLoading(this);
        applyStepHeader(R.color.elify_green, "Step 1 of 3");
        currentFragment = new InviteCodeFragment();
        showFragment(InviteCodeFragment.TAG, false);
    }

    /**
     * Only two paths reach showFragment at the end. An invite code rejected by Global.isDataExist
     * leads to Congratulations of type INVITE CODE with no back-stack entry. That Congratulations
     * leads to the NAME page with an entry. Every other branch returns early, either after
     * starting a request or after changing the SignUpFragment in place.
     */
    public final void showNext() {
        boolean isBack = true;
        String tag = "";
        if (currentFragment instanceof InviteCodeFragment) {
            inviteCode = ((InviteCodeFragment)currentFragment).getInviteCode();
            // A code that Global.isDataExist accepts is sent to the server first, and this method
            // returns without changing the step.
            if (Global.isDataExist(inviteCode)) {
                validateInviteCode();
                return;
            } else {
                // Without a code, validation is skipped and the flow goes straight to
                // Congratulations, with the up arrow hidden.
                isBack = false;
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                applyStepHeader(R.color.elify_yellow, "Congratulations");
                currentFragment = CongratulationsFragment.newInstance("INVITE CODE");
                tag = CongratulationsFragment.TAG;
            }
        } else if (currentFragment instanceof CongratulationsFragment) {
            String type = ((CongratulationsFragment)currentFragment).getType();
            if (type.equals("INVITE CODE")) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                applyStepHeader(R.color.elify_blue, "Step 2 of 3");
                currentFragment = SignUpFragment.newInstance("NAME");
                tag = SignUpFragment.TAG;
            } else if (type.equals("ACCOUNT")) {
                startActivity(new Intent(this, ProfileSetupActivity.class));
                finish();
                return;
            } else {
                return;
            }
        } else if (currentFragment instanceof SignUpFragment) {
            SignUpFragment signUpFragment = (SignUpFragment) currentFragment;
            // NAME to PASSWORD reuses the same fragment: setType and loadResources redraw it, so
            // no transaction is made and currentFragment stays the same. If validateNameEmail
            // fails, nothing changes.
            if (signUpFragment.getType().equals("NAME")) {
                if (signUpFragment.validateNameEmail()) {
                    fullName = signUpFragment.getFullName();
                    email = signUpFragment.getEmail();
                    nextMenuItem.setTitle(R.string.create);
                    hideKeyboard();
                    applyStepHeader(R.color.elify_cyan, "Step 3 of 3");
                    signUpFragment.setType("PASSWORD");
                    signUpFragment.loadResources();
                }
                return;
            } else if (signUpFragment.getType().equals("PASSWORD")) {
                // Only after validatePassword passes are both password values stored and the
                // request sent; otherwise the page stays open.
                if (signUpFragment.validatePassword()) {
                    password = signUpFragment.getPassword();
                    passwordConfirm = signUpFragment.getPasswordCon();
                    submitSignUp();
                }
            }
            return;
        } else {
            return;
        }
        showFragment(tag, isBack);
    }

    /**
     * Walks showNext backwards. From the invite-code step it opens SignInUpActivity with CLEAR_TOP
     * and NEW_TASK and finishes. From NAME it rebuilds Congratulations of type INVITE CODE. From
     * PASSWORD it switches the same fragment back to NAME and restores the next title. The
     * superclass is not called, so on Congratulations a back press changes nothing.
     */
    @Override
    public void onBackPressed() {
        if (currentFragment instanceof InviteCodeFragment) {
            Intent intent = new Intent(this, SignInUpActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else if (currentFragment instanceof SignUpFragment) {
            SignUpFragment signUpFragment = (SignUpFragment) currentFragment;
            if (signUpFragment.getType().equals("NAME")) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                applyStepHeader(R.color.elify_yellow, "Congratulations");
                currentFragment = CongratulationsFragment.newInstance("INVITE CODE");
                showFragment(CongratulationsFragment.TAG, false);
            } else if (signUpFragment.getType().equals("PASSWORD")) {
                nextMenuItem.setTitle(R.string.next);
                hideKeyboard();
                applyStepHeader(R.color.elify_blue, "Step 2 of 3");
                signUpFragment.setType("NAME");
                signUpFragment.loadResources();
            }
        }
    }

    /**
     * att is a colour resource id, resolved with ContextCompat for the toolbar and, on API 21 and
     * above, for the status bar after the window is told to draw system bar backgrounds.
     */
    public final void applyStepHeader(final int att, String title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, att));
        }
        toolbar.setBackgroundColor(ContextCompat.getColor(this, att));
        toolbarTitle.setText(title);
    }

    /**
     * The keyboard is hidden first so it does not cover the new step. With isBack the transaction
     * joins the back stack under tag; otherwise disallowAddToBackStack blocks it from being added
     * later.
     */
    public final void showFragment(String tag, boolean isBack) {
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each step replaces the one before it, so only the current fragment stays in the
        // container.
        fragmentTransaction.replace(R.id.sign_up_container, currentFragment, tag);
        if (isBack) {
            fragmentTransaction.addToBackStack(tag);
        } else {
            fragmentTransaction.disallowAddToBackStack();
        }
        fragmentTransaction.commit();
    }

    /**
     * The window token comes from the focused view, so with no focus there is nothing to hide.
     */
    public final void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Posts a JSON object whose invCode field holds inviteCode to the referral-code URL, showing a
     * loading message; InviteCodeValidateListener gets this activity for the response.
     */
    public final void validateInviteCode() {
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("invCode", inviteCode);
            String jsonData = new Gson().toJson(jsonObject);

            TaskConnectionHttp connection = new TaskConnectionHttp(SignUpActivity.this, GetURL.URL_VALIDATE_REFERRAL_CODE(), getString(R.string.msg_loading_please_wait));
            connection.setListener(new InviteCodeValidateListener(this));
            connection.sendPost(jsonData);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void submitSignUp() {
        try {
            if (loadingDialog != null) {
                loadingDialog.show();
            }

            // The name is split on runs of whitespace: the first token becomes first_name and the
            // second, if any, last_name. For example, "Jane Doe" gives "Jane" and "Doe", and
            // "Jane" alone gives an empty last_name.
            String[] names = fullName.split("\\s+");
            String first_name = names[0].trim();
            String last_name = names.length > 1 ? names[1].trim() : "";

            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("first_name", first_name);
            jsonObject.addProperty("last_name", last_name);
            jsonObject.addProperty("email", email);
            jsonObject.addProperty("referral_code", inviteCode);
            jsonObject.addProperty("password", password);
            // register_type 4 is added only when the invite code passes Global.isDataExist;
            // referral_code is sent either way.
            if (Global.isDataExist(inviteCode)) {
                jsonObject.addProperty("register_type", "4");
            }
            String jsonData = new Gson().toJson(jsonObject);

            // The loading message is empty because loadingDialog was already shown above;
            // dismissLoadingDialog is the matching close call.
            TaskConnectionHttp connection = new TaskConnectionHttp(SignUpActivity.this, GetURL.URL_ACCOUNT_SIGNUP(), "");
            connection.setListener(new SignUpResponseListener(this));
            connection.sendPost(jsonData);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }


    public final void dismissLoadingDialog() {
        // The isShowing check makes a call on a dialog that was never shown or is already closed
        // do nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
