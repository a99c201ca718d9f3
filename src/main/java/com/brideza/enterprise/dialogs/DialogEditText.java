/*
 * Single-field text input dialog: the title, hint and initial text are given at construction and
 * written into the views by fillViews. onCreate binds views, attaches the close, text-change and
 * save listeners (separate classes that read the listener and edit text through the static
 * accessors), and then fills the views. When requireInput is true, the save button is enabled only
 * while the field holds data according to Global.isDataExist.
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
import com.google.android.material.textfield.TextInputLayout;

import unnamed.EditTextDialogCloseClickListener;
import unnamed.EditTextWatcher;
import unnamed.EditTextConfirmClickListener;

public class DialogEditText extends Dialog {

	public clickListener listener;
	public EditText editText;
	public TextView titleText;
	public TextView descText;
	public TextInputLayout inputLayout;
	public Button saveButton;
	public ImageView closeButton;

	public Activity activity;
	/**
	 * Empty-string defaults are replaced by the constructor arguments.
	 */
	public String title = "";
	public String hint = "";
	public String initialText = "";
	public boolean requireInput = false;

	// Accessors used by the listener classes
	public static clickListener getListener(DialogEditText dialog) {
		return dialog.listener;
	}

	public static EditText getEditText(DialogEditText dialog) {
		return dialog.editText;
	}

	public DialogEditText(Activity a, String title , String hint , String initialText, boolean requireInput) {
		super(a);
		this.activity = a;
		this.title = title;
		this.hint = hint;
		this.initialText = initialText;
		this.requireInput = requireInput;
	}

	public interface clickListener{
		void buttonClicked(String text);
	}

	public void setYesClickListener(clickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_edit_text);

		try {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setCancelable(true);
			bindViews();
			// Runs before fillViews, so the text watcher is already attached when fillViews sets
			// the initial text and is notified of that change.
			bindListeners();
			fillViews();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public final void bindViews() {

		titleText = (TextView)findViewById(R.id.txtTitle);
		closeButton = (ImageView)findViewById(R.id.btnClose);
		inputLayout = (TextInputLayout) findViewById(R.id.layout_txt);
		editText = (EditText)findViewById(R.id.edit_txt);
		descText = (TextView)findViewById(R.id.txt_desc);
		// The description line is always hidden; nothing here makes it visible.
		descText.setVisibility(View.GONE);
		saveButton = (Button)findViewById(R.id.btn_save);

	}

	public final void bindListeners() {

		closeButton.setOnClickListener(new EditTextDialogCloseClickListener(this));
		editText.addTextChangedListener(new EditTextWatcher(this));
		saveButton.setOnClickListener(new EditTextConfirmClickListener(this));

	}

	public final void fillViews() {

		titleText.setText(title);
		inputLayout.setHint(hint);
		editText.setText(initialText);

		// Sets the initial button state after the initial text is in place.
		updateSaveButton();
	}

	/**
	 * When requireInput is false the button is left in its layout state and is never changed here.
	 */
	public final void updateSaveButton() {
		if(requireInput) {
			// Starts disabled and re-enables only for present data, so an empty initial text
			// leaves the button disabled.
			saveButton.setEnabled(false);
			if (Global.isDataExist(editText.getText().toString())) {
				saveButton.setEnabled(true);
			}
		}
	}
}
