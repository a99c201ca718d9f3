/*
 * Collects a new login email, typed twice, plus the password, and hands the new email and the
 * password to a listener. The current email is shown read-only. Three text watchers are attached
 * to the editable boxes. updateContinueState keeps the continue button enabled only while all four
 * boxes hold text and the two new entries match. onCreate runs initViews, bindListeners and
 * populate in that order.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

import unnamed.EmailPasswordWatcher;
import unnamed.NewEmailWatcher;
import unnamed.ReNewEmailWatcher;

public class DialogChangeEmail extends Dialog implements View.OnClickListener {

    /**
     * exists is the current email, which is shown in the read-only box.
     */
    public DialogChangeEmail(Activity activity, String exists) {
        super(activity);
        this.activity = activity;
        this.currentEmail = exists;
    }

    public final void bindListeners() {
        newEmailEdit.addTextChangedListener(new NewEmailWatcher(this));
        reEmailEdit.addTextChangedListener(new ReNewEmailWatcher(this));
        passwordEdit.addTextChangedListener(new EmailPasswordWatcher(this));
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.change_username_email);
        closeButton = findViewById(R.id.btnClose);
        continueButton = findViewById(R.id.btn_continue);
        oldEmailEdit = findViewById(R.id.edit_old_email);
        // Not focusable, so the user cannot edit the current email, although populate can still
        // set its text.
        oldEmailEdit.setFocusable(false);
        newEmailEdit = findViewById(R.id.edit_new_email);
        reEmailEdit = findViewById(R.id.edit_re_new_email);
        passwordEdit = findViewById(R.id.edit_enter_pass);
    }

    public final void populate() {
        oldEmailEdit.setText(currentEmail);
        // Runs once here so the button starts out disabled until the other boxes are filled in.
        updateContinueState();
    }

    /**
     * Disables the button first and re-enables it only when every condition holds. These locals
     * hold email and password text. Matching is exact and untrimmed: "x " and "x" differ, so in
     * that case the button stays off.
     */
    public final void updateContinueState() {
        continueButton.setEnabled(false);
        String oldPass = oldEmailEdit.getText().toString();
        String newPass = newEmailEdit.getText().toString();
        String reNewPass = reEmailEdit.getText().toString();
        String password = passwordEdit.getText().toString();
        if (!oldPass.isEmpty() && !newPass.isEmpty() && !reNewPass.isEmpty() && !password.isEmpty()) {
            if (newPass.equals(reNewPass)) {
                continueButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnClose:
                dismiss();
                break;

            // The dialog is dismissed before the listener is called. The new email and the
            // password are passed on untrimmed.
            case R.id.btn_continue:
                dismiss();
                if (yesClickListener != null) {
                    yesClickListener.buttonClicked(newEmailEdit.getText().toString(), passwordEdit.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_email);
        try {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setCancelable(true);

            initViews();
            bindListeners();
            populate();

        } catch (Exception e) {
            Global.error(e);
        }
    }

    public void setYesClickListener(clickListener clickListener) {
        this.yesClickListener = clickListener;
    }

    public interface clickListener {
        void buttonClicked(String newUserEmail, String password);
    }

    public Activity activity;
    public String currentEmail = "";
    public ImageView closeButton;
    public EditText oldEmailEdit, newEmailEdit, reEmailEdit, passwordEdit;
    public Button continueButton;

    public clickListener yesClickListener;
}
