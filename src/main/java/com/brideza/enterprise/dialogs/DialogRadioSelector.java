/*
 * Asks why an account is being deactivated by showing one radio button per CancelSurveyItem, plus
 * a custom text field that starts hidden. onCreate runs findViews, setListeners and
 * populateOptions in that order. The static accessors let the separate listener classes read the
 * radio group, the survey items, the text field, the activity and the caller's clickListener.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.CancelSurveyItem;

import java.util.List;

import unnamed.RadioDialogDismissListener;
import unnamed.SurveyRadioCheckListener;
import unnamed.RadioSelectorCancelListener;
import unnamed.RadioSelectorDeactivateListener;

public class DialogRadioSelector extends Dialog {

	public Activity activity;
	public clickListener listener;
	/**
	 * Read by populateOptions and by the listener classes; the index of an item doubles as its
	 * radio button id.
	 */
	public List<CancelSurveyItem> surveyItems;
	
	public TextView subtitleText;
	public Button cancelButton, deactivateButton;
	public ImageView closeButton;
	public EditText customEdit;
	public RadioGroup radioGroup;
	
	public DialogRadioSelector(Activity a, List<CancelSurveyItem> items) {
		super(a);
		activity = a;
		surveyItems = items;
	}

	// Accessors used by the listener classes
	public static RadioGroup getRadioGroup(DialogRadioSelector dialog) {
		return dialog.radioGroup;
	}

	public static List<CancelSurveyItem> getSurveyItems(DialogRadioSelector dialog) {
		return dialog.surveyItems;
	}

	public static EditText getCustomEdit(DialogRadioSelector dialog) {
		return dialog.customEdit;
	}

	public static clickListener getListener(DialogRadioSelector dialog) {
		return dialog.listener;
	}

	public static Activity getActivity(DialogRadioSelector dialog) {
		return dialog.activity;
	}

	// Assign all listeners
	public final void setListeners() {
		// Set listeners
		closeButton.setOnClickListener(new RadioDialogDismissListener(this));
		// Registered before populateOptions adds the buttons; the group's listener covers buttons
		// added later too.
		radioGroup.setOnCheckedChangeListener(new SurveyRadioCheckListener(this));

		cancelButton.setOnClickListener(new RadioSelectorCancelListener(this));
		deactivateButton.setOnClickListener(new RadioSelectorDeactivateListener(this));
	}

	// Find views
	public final void findViews() {
		TextView titleText = (TextView) findViewById(R.id.txtTitle);
		titleText.setText(R.string.deactivate_account);
		closeButton = (ImageView) findViewById(R.id.btnClose);
		subtitleText = (TextView) findViewById(R.id.txtTitleDesc);
		radioGroup = (RadioGroup) findViewById(R.id.radioGroupSelect);
		customEdit = (EditText) findViewById(R.id.editCustom);
		cancelButton = (Button) findViewById(R.id.btn_cancel);
		deactivateButton = (Button) findViewById(R.id.btn_deactivate);
	}

	// Populate views
	public final void populateOptions() {
		subtitleText.setText(R.string.why_canceling_elify_desc_);

		// Button ids equal list indexes, so a checked id maps back with surveyItems.get(id); for
		// example, three items give ids 0, 1 and 2.
		for (int i = 0; i < surveyItems.size(); i++) {
			RadioButton button = new RadioButton(activity);
			button.setText(surveyItems.get(i).cancellation_survey_title);
			button.setId(i);
			radioGroup.addView(button);
		}
		// Hidden at the start; only the listener classes can show it again.
		customEdit.setVisibility(View.GONE);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_radio_selector);

		try {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			setCancelable(true);
			
			findViews();
			setListeners();
			populateOptions();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	/**
	 * Exposed to the listener classes through getListener.
	 */
	public void setYesClickListener(clickListener listener) {
		this.listener = listener;
	}
	
    public interface clickListener
    {
      public void buttonClicked(String option, String text, String token);
    }
}
