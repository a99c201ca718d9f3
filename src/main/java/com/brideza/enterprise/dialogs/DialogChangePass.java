/*
 * Asks for the current password and a new password typed twice, and passes the current and new
 * passwords to a listener. bindListeners attaches text watchers to all three boxes.
 * updateContinueState enables the continue button only while all three boxes hold text and the two
 * new entries are equal. onCreate runs initViews, bindListeners and populate in order, since the
 * later steps use the view fields that initViews fills.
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

import unnamed.NewPassWatcher;
import unnamed.OldPassWatcher;
import unnamed.ReNewPassWatcher;

public class DialogChangePass extends Dialog implements View.OnClickListener {

    public DialogChangePass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public final void bindListeners() {
        oldPassEdit.addTextChangedListener(new OldPassWatcher(this));
        newPassEdit.addTextChangedListener(new NewPassWatcher(this));
        reNewPassEdit.addTextChangedListener(new ReNewPassWatcher(this));
        closeButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
    }

    public final void initViews() {
        ((TextView) findViewById(R.id.txtTitle)).setText(R.string.change_username_pass);
        closeButton = findViewById(R.id.btnClose);
        continueButton = findViewById(R.id.btn_continue);
        oldPassEdit = findViewById(R.id.edit_old_pass);
        newPassEdit = findViewById(R.id.edit_new_pass);
        reNewPassEdit = findViewById(R.id.edit_re_new_password);
    }

    /**
     * Only sets the initial button state, which starts disabled because all the boxes are empty.
     */
    public final void populate() {
        updateContinueState();
    }

    /**
     * Example: old "a", new "b" and repeat "b" enable the button, but repeat "b " keeps it off,
     * since nothing is trimmed. Neither strength nor a difference from the old password is checked
     * here.
     */
    public final void updateContinueState() {
        continueButton.setEnabled(false);
        String oldPass = oldPassEdit.getText().toString();
        String newPass = newPassEdit.getText().toString();
        String reNewPass = reNewPassEdit.getText().toString();
        if (!oldPass.isEmpty() && !newPass.isEmpty() && !reNewPass.isEmpty()) {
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

            // Dismisses first; the listener then gets the current and new passwords exactly as
            // typed.
            case R.id.btn_continue:
                dismiss();
                if (yesClickListener != null) {
                    yesClickListener.buttonClicked(oldPassEdit.getText().toString(), newPassEdit.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_change_pass);
        // Errors in setup are passed to Global.error, and the remaining steps are skipped.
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
        void buttonClicked(String currentPass, String newPass);
    }

    public Activity activity;
    public ImageView closeButton;
    public EditText oldPassEdit, newPassEdit, reNewPassEdit;
    public Button continueButton;

    public clickListener yesClickListener;
}
