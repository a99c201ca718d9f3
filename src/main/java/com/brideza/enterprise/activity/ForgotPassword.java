/*
 * Shows a password-reset form that takes an email address, checks it and posts it to the server as
 * JSON. onCreate binds the views, attaches the two click listeners and fills the form, in that
 * order. attemptForgot validates an address; if it passes, it hides the keyboard and calls
 * requestPasswordReset, which hands the body to TaskConnectionHttp with a
 * PasswordResetResponseListener. Each listener receives the activity itself, and the static
 * getEmailInput returns that activity's email field.
 */
package com.brideza.enterprise.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.markushi.ui.CircleButton;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.ForgotButtonClickListener;
import unnamed.BackClickListener;
import unnamed.PasswordResetResponseListener;

public class ForgotPassword extends AppCompatActivity {
    /**
     * Public, and null until bindViews assigns them from the layout that onCreate has just set.
     */
    public LinearLayout formLayout;

    public ImageView companyLogo;
    public AutoCompleteTextView emailInput;
    public TextView forgotPasswordText;
    public CircleButton forgotButton;
    public TextView backToSignInText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        // Any exception from setup goes to Global.error, and the activity stays on screen with
        // only the steps finished before the failure applied.
        try {
            //Load up the activity elements
            bindViews();

            // Must run after bindViews, since this and populateForm dereference the bound views;
            // calling either earlier would throw and land in the catch below.
            registerListeners();

            populateForm();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void bindViews() {
        formLayout = (LinearLayout) findViewById(R.id.linear_forgot);

        companyLogo = (ImageView) findViewById(R.id.img_company_logo);
        emailInput = (AutoCompleteTextView) findViewById(R.id.email);
        forgotButton = (CircleButton) findViewById(R.id.btn_forgot);
        backToSignInText = (TextView) findViewById(R.id.txt_back_sign_in);
        forgotPasswordText = (TextView) findViewById(R.id.txt_forgot_password);
    }

    public final void populateForm() {
        Global.setCompanyLogoImage(this, companyLogo, Global.getAppUrl(this).getCompany_logo());

        // Prefills the email from the same Global.getAppUrl source that supplies the logo URL.
        emailInput.setText(Global.getAppUrl(this).getEmail());

        formLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    /**
     * Register listeners
     */
    public final void registerListeners() {
        //Add click listener to forgot button
        forgotButton.setOnClickListener(new ForgotButtonClickListener(this));

        //Add click listener to back sign in text
        backToSignInText.setOnClickListener(new BackClickListener(this));
    }

    public void attemptForgot(String email) {
        // Reset errors.
        emailInput.setError(null);

        // TextUtils.isEmpty is true for null or "" and gives the fill-email message; a blank such
        // as " " is not empty, so it goes on to Global.isEmailValid instead.
        View focusView = null;
        boolean cancel = false;

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailInput.setError(getString(R.string.error_fill_email));
            focusView = emailInput;
            cancel = true;
        } else if (!Global.isEmailValid(email)) {
            emailInput.setError(getString(R.string.error_invalid_email));
            focusView = emailInput;
            cancel = true;
        }

        if (cancel) {
            // There was an error; don't attempt send and focus the first
            // form field with an error.
            focusView.requestFocus();
        } else {
            // Hide the keyboard and send the reset request.
            if (getCurrentFocus() != null) {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }

            requestPasswordReset(email);
        }
    }

    public final void requestPasswordReset(String email) {
        try {
            //Send Json to server
            JsonObject jsonRequest = new JsonObject();
            // Yields the body {"email":"<email>"}; Gson escapes any quotes inside the address.
            jsonRequest.addProperty("email", email);

            String bodyData = new Gson().toJson(jsonRequest);
            TaskConnectionHttp taskPasswordReset = new TaskConnectionHttp(this, GetURL.URL_ACCOUNT_RESET_PASSWORD(), getString(R.string.msg_loading_please_wait));
            // Set before sendPost so the response has a listener to reach.
            taskPasswordReset.setListener(new PasswordResetResponseListener(this));
            taskPasswordReset.sendPost(bodyData);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public static AutoCompleteTextView getEmailInput(ForgotPassword activity) {
        return activity.emailInput;
    }
}
