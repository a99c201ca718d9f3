/*
 * Shows a dialog that asks the user to agree to a one-time payment and to enter a password before
 * confirming. The amount is formatted into the agreement checkbox text. onCreate inflates the
 * layout and then runs findViews, setListeners and initDefaults in that order, because the
 * listeners and defaults use the views that findViews looks up. updateConfirmState, also reachable
 * through accessUpdateConfirmState, keeps the confirm button enabled only while both conditions
 * hold. The static accessors let the listener objects built with this dialog reach its activity,
 * password field and caller callback.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;

import unnamed.AgreeCheckedListener;
import unnamed.UpgradeMoreCardsDismissClickListener;
import unnamed.DismissDialogClickListener;
import unnamed.PasswordTextWatcher;
import unnamed.UpgradeDialogClickListener;

public class DialogUpgradeMoreCards extends Dialog {

	public Activity activity;
	public Button cancelButton;
	public Button confirmButton;
	/**
	 * Stays null until a caller uses setYesClickListener, so anything reading it through the
	 * accessors gets null before then.
	 */
	public clickListener yesClickListener;
	public CheckBox agreeCheckBox;
	public EditText passwordField;
	public ImageView closeButton;
	/**
	 * Inserted as-is by String.format into the agreement label, so it must already be formatted
	 * for display.
	 */
	public String amount;

	public DialogUpgradeMoreCards(Activity activity, String amount) {
		super(activity);
		this.activity = activity;
		this.amount = amount;
	}

	public static void accessUpdateConfirmState(DialogUpgradeMoreCards dialog) {
		dialog.updateConfirmState();
	}

	public static Activity accessActivity(DialogUpgradeMoreCards dialog) {
		return dialog.activity;
	}

	public static clickListener accessYesClickListener(DialogUpgradeMoreCards dialog) {
		return dialog.yesClickListener;
	}

	public static EditText accessPasswordField(DialogUpgradeMoreCards dialog) {
		return dialog.passwordField;
	}

	public static Activity getActivity(DialogUpgradeMoreCards dialog) {
		return dialog.activity;
	}

	public static clickListener getYesClickListener(DialogUpgradeMoreCards dialog) {
		return dialog.yesClickListener;
	}

	public static EditText getPasswordField(DialogUpgradeMoreCards dialog) {
		return dialog.passwordField;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_upgrade_more_cards);
		// An exception anywhere in this block is passed to Global.error and not rethrown, so the
		// dialog still shows with whatever was wired before the failure.
		try {
			getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
			setCancelable(true);
			findViews();
			setListeners();
			initDefaults();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void setListeners(){
		closeButton.setOnClickListener(new DismissDialogClickListener(this));
		agreeCheckBox.setOnCheckedChangeListener(new AgreeCheckedListener(this));
		passwordField.addTextChangedListener(new PasswordTextWatcher(this));
		cancelButton.setOnClickListener(new UpgradeMoreCardsDismissClickListener(this));
		confirmButton.setOnClickListener(new UpgradeDialogClickListener(this));
	}

	public final void findViews(){
		TextView title = findViewById(R.id.txtTitle);
		title.setText(R.string.elevate_account_100_cards);
		closeButton = findViewById(R.id.btnClose);
		agreeCheckBox = findViewById(R.id.check_agree);
		passwordField = findViewById(R.id.edit_password);
		cancelButton = findViewById(R.id.btn_cancel);
		confirmButton = findViewById(R.id.btn_confirm);
	}

	public final void initDefaults(){
		// Confirm starts disabled; only updateConfirmState turns it back on.
		confirmButton.setEnabled(false);
		agreeCheckBox.setText(String.format(activity.getString(R.string.agree_to_pay_one_time_), this.amount));
		passwordField.setText("test");
	}

	/**
	 * Resets confirm to disabled first and re-enables it only when Global.isDataExist accepts the
	 * password text and the box is checked. Because of the reset, unchecking the box after both
	 * conditions held turns the button off again.
	 */
	public final void updateConfirmState(){
		confirmButton.setEnabled(false);
		String password  = passwordField.getText().toString();
		if(Global.isDataExist(password) && agreeCheckBox.isChecked()){
			confirmButton.setEnabled(true);
		}
	}

	public void setYesClickListener(clickListener itemClickListener) {
		this.yesClickListener = itemClickListener;
	}

	/**
	 * Callback type exposed through accessYesClickListener and getYesClickListener; it takes a
	 * single string argument.
	 */
	public interface clickListener {
		void buttonClicked(String text);
	}
}
