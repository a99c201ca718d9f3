/*
 * Login screen: onCreate binds the views, attaches listener objects from another package, and
 * fills in the logo and email from the stored app URL info. attemptLogin checks the form and, if
 * it passes, posts the credentials; LoginConnectionListener handles the answer, and the static
 * accessors let listeners reach callMainActivity and the login button. Back always returns to
 * PreLoginActivity.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.markushi.ui.CircleButton;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.model.AppUrlInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import unnamed.CreateAccountClickListener;
import unnamed.LoginForgotPasswordClickListener;
import unnamed.LoginButtonClickListener;
import unnamed.LoginConnectionListener;
import unnamed.LoginEditorActionListener;
import unnamed.LoginScanClickListener;
import unnamed.WaveScanClickListener;

/** A login screen that offers login via email/password. */
public class LoginActivity extends AppCompatActivity {

  public ScrollView scrollView;
  public ImageView logoImage;
  public AutoCompleteTextView emailField;
  public EditText passwordField;
  public CircleButton loginButton, scanQrButton, waveScanButton;
  public TextView createAccountText, signInText, forgotPasswordText;
  /**
   * Sent as THEME_NUM by openForgotPassword; it stays 0 unless a caller changes it.
   */
  public int themeNum = 0;

  // Accessors used by the listener classes
  public static void invokeCallMainActivity(LoginActivity activity) {
      activity.callMainActivity();
  }

  public static CircleButton getLoginButton(LoginActivity activity) {
      return activity.loginButton;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_login);
    try {
      bindViews();
      bindListeners();
      loadAppUrlInfo();
    } catch (Exception e) {
      Global.error(e);
    }
  }

  public final void bindListeners() {
    passwordField.setOnEditorActionListener(new LoginEditorActionListener(this));
    loginButton.setOnClickListener(new LoginButtonClickListener(this));
    forgotPasswordText.setOnClickListener(new LoginForgotPasswordClickListener(this));
    createAccountText.setOnClickListener(new CreateAccountClickListener(this));
    scanQrButton.setOnClickListener(new LoginScanClickListener(this));
    waveScanButton.setOnClickListener(new WaveScanClickListener(this));
  }

  /**
   * Checks, in order, for an empty account, an invalid email and an empty password; only the first
   * failure is marked and focused. For example, an invalid email with a blank password shows only
   * the email error.
   */
  public final void attemptLogin(String account, String password) {
    // Reset errors.
    emailField.setError(null);
    passwordField.setError(null);

    boolean cancel = false;
    View focusView = null;
    if (TextUtils.isEmpty(account)) {
      emailField.setError(getString(R.string.error_fill_email));
      focusView = emailField;
      cancel = true;
    } else if (!Global.isEmailValid(account)) {
      emailField.setError(getString(R.string.error_invalid_email));
      focusView = emailField;
      cancel = true;
    } else if (TextUtils.isEmpty(password)) {
      passwordField.setError(getString(R.string.error_fill_password));
      focusView = passwordField;
      cancel = true;
    }

    if (cancel) {
      // There was an error; don't attempt login and focus the first form field with an error.
      focusView.requestFocus();
    } else {
      // Hides the keyboard when some view has focus, then sends the request.
      if (getCurrentFocus() != null) {
        InputMethodManager inputMethodManager =
            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
      }
      loginRequest(account, password);
    }
  }

  /**
   * Posts {"email", "password"} as JSON to the login endpoint with a loading message; exceptions
   * go to Global.error.
   */
  public final void loginRequest(String email, String password) {
    try {
      JsonObject jsonObject = new JsonObject();
      jsonObject.addProperty("email", email);
      jsonObject.addProperty("password", password);
      String data = new Gson().toJson(jsonObject);
      TaskConnectionHttp http =
          new TaskConnectionHttp(
              this,
              GetURL.URL_ACCOUNT_LOGIN(),
              getString(R.string.msg_loading_please_wait));

      http.setListener(new LoginConnectionListener(this));

      http.sendPost(data);
    } catch (Exception e) {
      Global.error(e);
    }
  }

  public final void bindViews() {
    scrollView = findViewById(R.id.scroll_view_login);
    logoImage = findViewById(R.id.img_company_logo);
    emailField = findViewById(R.id.email);
    passwordField = findViewById(R.id.password);
    loginButton = findViewById(R.id.btnLogIn);
    createAccountText = findViewById(R.id.txtCreate);
    signInText = findViewById(R.id.txt_sign_in);
    forgotPasswordText = findViewById(R.id.txt_forgot);
    scanQrButton = findViewById(R.id.btn_scan_qr);
    // Both scan buttons are hidden right after lookup, though bindListeners still gives them click
    // handlers.
    scanQrButton.setVisibility(View.GONE);
    waveScanButton = findViewById(R.id.btn_wave_scan);
    waveScanButton.setVisibility(View.GONE);
  }

  /**
   * Starts MainActivity with CLEAR_TOP and NEW_TASK, and finishing here takes the login screen off
   * the back stack.
   */
  public final void callMainActivity() {
    Intent MainActivity = new Intent(this, MainActivity.class);
    MainActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    MainActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(MainActivity);
    finish();
  }

  /**
   * Opens ForgotPassword as a new task and passes themeNum; this screen stays open.
   */
  public final void openForgotPassword() {
    Intent openForgot = new Intent(this, ForgotPassword.class);
    openForgot.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    openForgot.putExtra("THEME_NUM", themeNum);
    startActivity(openForgot);
  }

  /**
   * Reads the stored app URL info: without a service call value it goes back to the pre-login
   * screen. The logo and saved email come from the same info.
   */
  public final void loadAppUrlInfo() {
    AppUrlInfo appUrlInfo = Global.getAppUrl(this);

    if (!Global.isDataExist(appUrlInfo.getService_call())) onBackPressed();

    Global.setCompanyLogoImage(this, logoImage, appUrlInfo.getCompany_logo());
    emailField.setText(appUrlInfo.getEmail());
    scrollView.setBackgroundColor(ContextCompat.getColor(LoginActivity.this, R.color.white));
  }

  /**
   * Restarts PreLoginActivity with a left slide and finishes this screen, in place of the default
   * back behavior.
   */
  @Override
  public void onBackPressed() {
    Intent intent = new Intent(this, PreLoginActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    finish();
  }
}
