/*
 * Collects an email on the pre-login screen, validates it, and posts it to a domain-check service;
 * listener classes in the unnamed package call back in through the static accessors. Results build
 * up in domains and appUrls, while domainIndex walks domains one GET request at a time through
 * queryAppUrls and nextDomainOrSelect. When the walk ends, a single app entry goes straight to
 * login; otherwise a picker dialog lets the user choose. openLogin saves both the list and the
 * choice as JSON through Global before starting LoginActivity. onCreate must bind the views before
 * it sets listeners and the theme, because both steps use the view fields.
 */
package com.brideza.enterprise.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import at.markushi.ui.CircleButton;

import com.brideza.enterprise.R;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.dialogs.DialogAppUrl;
import com.brideza.enterprise.dialogs.DialogLoading;
import com.brideza.enterprise.json.JSONCheckDomainRes;
import com.brideza.enterprise.model.AppUrlInfo;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.AppUrlResultListener;
import unnamed.AppUrlSelectedListener;
import unnamed.DomainCheckListener;
import unnamed.PreLoginBackClickListener;
import unnamed.PreLoginClickListener;
import unnamed.PreLoginEditorActionListener;

public class PreLoginActivity extends AppCompatActivity {

    public LinearLayout forgotLayout;
    public AutoCompleteTextView emailField;
    public CircleButton checkButton;
    public TextView backText;
    public TextView getStartedText;
    public DialogLoading loadingDialog;
    /**
     * Domain entries walked by nextDomainOrSelect; domainIndex is the position in this list, and
     * it is advanced before each lookup.
     */
    public List<JSONCheckDomainRes.DomainsClass> domains = new ArrayList<>();
    public int domainIndex = 0;
    /**
     * App entries gathered across the domain walk; its size at the end decides between opening
     * login directly and showing the picker, and openLogin stores the whole list.
     */
    public List<AppUrlInfo> appUrls = new ArrayList<>();

    // Accessors used by the listener classes
    public static void submitEmailStatic(PreLoginActivity activity) {
        activity.submitEmail();
    }

    public static void advanceDomainStep(PreLoginActivity activity) {
        activity.nextDomainOrSelect();
    }

    public static void openLoginWithApp(PreLoginActivity activity, AppUrlInfo appUrl) {
        activity.openLogin(appUrl);
    }

    public static AutoCompleteTextView getEmailField(PreLoginActivity activity) {
        return activity.emailField;
    }

    public static CircleButton getCheckButton(PreLoginActivity activity) {
        return activity.checkButton;
    }

    public static List<AppUrlInfo> getAppUrls(PreLoginActivity activity) {
        return activity.appUrls;
    }

    public final void submitEmail() {
        String email = emailField.getText().toString().trim();
        emailField.setError(null);
        boolean valid = true;

        View focusView = null;

        // Both failure branches set focusView, so it is never null when valid is false below.
        // Empty input is reported before the format check, so only one error is shown.
        if (TextUtils.isEmpty(email)) {
            emailField.setError(getString(R.string.error_fill_email));
            focusView = emailField;
            valid = false;
        } else if (!Global.isEmailValid(email)) {
            emailField.setError(getString(R.string.error_invalid_email));
            focusView = emailField;
            valid = false;
        }

        if (!valid) {
            focusView.requestFocus();
        } else {
            // getCurrentFocus can return null, so the keyboard is hidden only when some view has
            // focus and can supply a window token.
            if (getCurrentFocus() != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
            }
            checkEmailDomain(email);
        }
    }

    public final void openLogin(AppUrlInfo appUrl) {
        // The full list and the chosen entry are both stored through Global before startActivity
        // and finish.
        String ten_url_list = new Gson().toJson(appUrls);
        Global.setAppUrlList(this, ten_url_list);

        String ten_url = new Gson().toJson(appUrl);
        Global.setAppUrl(this, ten_url);
        // go to login
        Intent myIntent = new Intent(PreLoginActivity.this, LoginActivity.class);
        // CLEAR_TOP together with NEW_TASK, followed by finish, keeps this screen off the back
        // stack, so Back from login does not return here.
        myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(myIntent);
        finish();
    }

    public final void checkEmailDomain(String email) {
        try {
            JsonObject object = new JsonObject();
            object.addProperty("email", email);

            String json = new Gson().toJson(object);

            // The third argument is the loading message. The response goes to DomainCheckListener
            // and does not come back to this method.
            TaskConnectionHttp task = new TaskConnectionHttp(this,
                    "https://interface.appcore.example/account/domain/check",
                    getString(R.string.msg_loading_please_wait));
            task.setListener(new DomainCheckListener(this));
            task.sendPost(json);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void nextDomainOrSelect() {
        // The index is advanced before the bounds check, so each call looks up the next domain.
        // For example, with three domains and domainIndex 0, two calls query indices 1 and 2, and
        // a third call ends the walk.
        domainIndex++;
        if (domains.size() > domainIndex) {
            queryAppUrls(domains.get(domainIndex).getSubdomain());
        } else {
            // loadingDialog must already exist here, and applyTheme creates it. With exactly one
            // entry, login opens directly; with zero or several entries, the DialogAppUrl picker
            // is shown.
            loadingDialog.dismiss();
            if (appUrls.size() == 1) {
                openLogin(appUrls.get(0));
            } else {
                DialogAppUrl dialog = new DialogAppUrl(PreLoginActivity.this, R.string.select_your_app, appUrls, true);
                dialog.setYesClickListener(new AppUrlSelectedListener(this));
                dialog.show();
            }
        }
    }

    public final void queryAppUrls(String subDomain) {
        try {
            TaskConnectionHttp task = new TaskConnectionHttp(this,
                    "https://enterprise.appcore.example/api/v1/ppp/check/" + subDomain,
                    "");
            task.setListener(new AppUrlResultListener(this));
            task.sendGet();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public final void bindListeners() {
        emailField.setOnEditorActionListener(new PreLoginEditorActionListener(this));
        checkButton.setOnClickListener(new PreLoginClickListener(this));
        backText.setOnClickListener(new PreLoginBackClickListener(this));
    }

    public final void bindViews() {
        forgotLayout = findViewById(R.id.linear_forgot);
        emailField = findViewById(R.id.edit_email);
        checkButton = findViewById(R.id.btn_check);
        backText = findViewById(R.id.txt_back_);
        getStartedText = findViewById(R.id.txt_get_started);
    }

    public final void applyTheme() {
        // Entering this screen clears the shared token and resets static app state before anything
        // else is set up.
        Global.clearSharedToken(this);

        ResetStaticVariables.reset();

        loadingDialog = new DialogLoading(this);
        // Non-cancelable, so the user cannot close it; nextDomainOrSelect is where it gets
        // dismissed.
        loadingDialog.setCancelable(false);

        // pick one of two color themes at random
        int statusColorId;
        Random rand = new Random();
        // nextInt(2) yields 0 or 1. A 0 selects the blue set and a 1 the orange set, and
        // statusColorId carries that choice to the status-bar step.
        int randInt = rand.nextInt(2);
        if (randInt == 0) {
            statusColorId = R.color.status_color_1;
            forgotLayout.setBackgroundResource(R.drawable.sign_in_up_back_1);
            checkButton.setColor(ContextCompat.getColor(this, R.color.elify_blue));
            getStartedText.setTextColor(ContextCompat.getColor(this, R.color.elify_blue));
            backText.setTextColor(ContextCompat.getColorStateList(this, R.color.text_cyan_b_grey));
        } else {
            statusColorId = R.color.status_color_2;
            forgotLayout.setBackgroundResource(R.drawable.login_back_1);
            checkButton.setColor(ContextCompat.getColor(this, R.color.elify_orange));
            getStartedText.setTextColor(ContextCompat.getColor(this, R.color.elify_orange));
            backText.setTextColor(ContextCompat.getColorStateList(this, R.color.text_dark_b_grey));
        }

        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(this, statusColorId));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pre_login);
        try {
            // Order matters: bindListeners and applyTheme both use the fields that bindViews sets.
            bindViews();
            bindListeners();
            applyTheme();
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

}
