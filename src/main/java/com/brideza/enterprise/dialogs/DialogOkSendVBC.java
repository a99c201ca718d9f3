/*
 * Collects the settings for a follow-up reminder and reports them to a caller-supplied
 * clickListener when the continue button is pressed. onCreate runs findViews, setListeners and
 * populate in that order, because the later steps use the view fields that findViews fills. A
 * period segment (minutes, hours, days, or weeks by default) decides how updateWheel fills the
 * amount wheel. onClick reads the wheel, the reminder-type segments and the date/time tags, and
 * turns them into a period, a value, a send mode and a timestamp. The static accessors expose
 * fields and updateWheel to the separate listener classes that this dialog registers.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import at.markushi.ui.CircleButton;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.tutorial.TutMainActivity;

import info.hoang8f.android.segmented.SegmentedGroup;

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip;

import unnamed.AdvancedStandardCheckListener;
import unnamed.DatePickerClickListener;
import unnamed.TimePickerClickListener;
import unnamed.VbcCheckedChangeListener;
import unnamed.OkSendReminderButtonListener;
import unnamed.SendVbcClickListener;

public class DialogOkSendVBC extends Dialog implements android.view.View.OnClickListener {

	public Activity activity;
	/**
	 * Receives the reminder settings on continue; if it is still null, continue only dismisses the
	 * dialog.
	 */
	public clickListener listener;
	
	public SegmentedGroup segmentReminderType;
	public LinearLayout standardLayout;
	public LinearLayout advancedLayout;
	public TextView datePick;
	public TextView timePick;
	public SegmentedGroup periodGroup;
	public AbstractWheel dayWheel;

	public SegmentedGroup reminderGroup;
	public LinearLayout headerLayout;
	public TextView messageText;
	public TextView sharedByText;
	public CircleButton continueButton;
	public Button reminderButton;
	public LinearLayout reminderLayout;
	public ImageView closeButton;
	
	public String message = "", sharedBy = "";
	/**
	 * Changed only through setRemindAfterOpen; onClick passes it unchanged as the first callback
	 * argument.
	 */
	public boolean remindAfterOpen = false;
	/**
	 * Labels for minute mode; the wheel index maps straight back into this array, so index 1
	 * reports 30.
	 */
	public final String[] minuteOptions = new String[] {"15", "30", "45"};
	/**
	 * When false, populate hides the reminder button; the second constructor is the only place it
	 * is set.
	 */
	public boolean showReminderButton = true;
	
	public DialogOkSendVBC(Activity a, String message, String sharedBy) {
		super(a);
		activity = a;
		this.message = message;
		this.sharedBy = sharedBy;
	}

	public DialogOkSendVBC(Activity a, String message, String sharedBy, boolean showReminderButton) {
		super(a);
		activity = a;
		this.message = message;
		this.sharedBy = sharedBy;
		this.showReminderButton = showReminderButton;
	}

	// Accessors used by the listener classes
	public static LinearLayout getStandardLayout(DialogOkSendVBC dialog) {
		return dialog.standardLayout;
	}

	/**
	 * Returns the value it just stored, so a caller can store and use the flag in one expression.
	 */
	public static boolean setRemindAfterOpen(DialogOkSendVBC dialog, boolean remindAfterOpen) {
		dialog.remindAfterOpen = remindAfterOpen;
		return remindAfterOpen;
	}

	public static LinearLayout getAdvancedLayout(DialogOkSendVBC dialog) {
		return dialog.advancedLayout;
	}

	public static Activity getActivity(DialogOkSendVBC dialog) {
		return dialog.activity;
	}

	public static TextView getDatePick(DialogOkSendVBC dialog) {
		return dialog.datePick;
	}

	public static TextView getTimePick(DialogOkSendVBC dialog) {
		return dialog.timePick;
	}

	/**
	 * Rebuilds the wheel for the current period selection, which also moves the wheel back to its
	 * first item.
	 */
	public static void refreshWheel(DialogOkSendVBC dialog) {
		dialog.updateWheel();
	}

	public static LinearLayout getHeaderLayout(DialogOkSendVBC dialog) {
		return dialog.headerLayout;
	}

	public static Button getReminderButton(DialogOkSendVBC dialog) {
		return dialog.reminderButton;
	}

	public static LinearLayout getReminderLayout(DialogOkSendVBC dialog) {
		return dialog.reminderLayout;
	}

	// Assign all listeners
	public final void setListeners() {
		// Set listeners
		continueButton.setOnClickListener(this);
		// Must run after findViews because every target here is a field that findViews assigns;
		// each listener receives this dialog and reaches its views through the static accessors.
		segmentReminderType.setOnCheckedChangeListener(new AdvancedStandardCheckListener(this));
		datePick.setOnClickListener(new DatePickerClickListener(this));  
		timePick.setOnClickListener(new TimePickerClickListener(this));  
		periodGroup.setOnCheckedChangeListener(new VbcCheckedChangeListener(this));
		reminderButton.setOnClickListener(new OkSendReminderButtonListener(this));
		closeButton.setOnClickListener(new SendVbcClickListener(this));	
	}
	
	/**
	 * Gives a string adapter the white item layout and resets the wheel to index 0, so every
	 * change of period drops the earlier choice.
	 */
	public final void setupTextWheel(ArrayWheelAdapter<String> days) {
		days.setItemResource(R.layout.wheel_text_white);
		days.setItemTextResource(R.id.text);
		dayWheel.setViewAdapter(days);
		dayWheel.setCurrentItem(0);
	}
	
	/**
	 * Numeric counterpart of setupTextWheel with the same item layout and reset to index 0.
	 */
	public final void setupNumericWheel(NumericWheelAdapter days) {
		days.setItemResource(R.layout.wheel_text_white);
		days.setItemTextResource(R.id.text);
		dayWheel.setViewAdapter(days);
		dayWheel.setCurrentItem(0);
	}
	
	// Find views
	public final void findViews() {
		ImageView elifyImage = (ImageView) findViewById(R.id.image_elify);
		Global.setImageViewColor(elifyImage, ContextCompat.getColor(activity, R.color.white));
		segmentReminderType = (SegmentedGroup) findViewById(R.id.segment_reminder_type);
		standardLayout = (LinearLayout) findViewById(R.id.layout_standard);
		advancedLayout = (LinearLayout) findViewById(R.id.layout_advanced);
		
		datePick = (TextView) findViewById(R.id.txt_date_pick);
		timePick = (TextView) findViewById(R.id.txt_time_pick);
		periodGroup = (SegmentedGroup) findViewById(R.id.segment_count_period);
		dayWheel = (AbstractWheel) findViewById(R.id.day_selector);
		
		reminderGroup = (SegmentedGroup) findViewById(R.id.segment_reminder);
		headerLayout = (LinearLayout) findViewById(R.id.linear_header);
		messageText = (TextView) findViewById(R.id.txt_message);
		sharedByText = (TextView) findViewById(R.id.txt_shared_by);
		continueButton = (CircleButton) findViewById(R.id.btn_continue);
		reminderButton = (Button) findViewById(R.id.btn_reminder);
		reminderLayout = (LinearLayout) findViewById(R.id.linear_reminder);
		closeButton = (ImageView) findViewById(R.id.btn_close_reminder);
	}

	// Populate views
	public final void populate() {
		// The dialog always opens in the standard layout with the advanced layout hidden.
		standardLayout.setVisibility(View.VISIBLE);
		advancedLayout.setVisibility(View.GONE);
		
		// The visible text uses MM/dd/yyyy while the tag keeps Global.getCurrentDate()'s own
		// format; onClick builds the timestamp from the tags, not from the shown text.
		datePick.setText(Global.getCurrentDate("MM/dd/yyyy"));
		datePick.setTag(Global.getCurrentDate());
		
		// Both calls pass 15; the shown text and the 24-hour tag come from the same argument.
		timePick.setText(Global.getCurrentTime(15));
		timePick.setTag(Global.getCurrentTime24(15));
		
		if (!showReminderButton) reminderButton.setVisibility(View.GONE);
		reminderLayout.setVisibility(View.GONE);
		
		messageText.setText(Html.fromHtml(message));
		sharedByText.setText(sharedBy);
		// Non-cyclic, so the wheel stops at its first and last values instead of wrapping.
		dayWheel.setCyclic(false);
		updateWheel();
		
		// In tutorial mode a modal tooltip anchored above the reminder button points the user to
		// it; it closes on an outside touch only.
		if (Global.isTutorial(activity)) {
        	TutMainActivity.mType = 3;
        	String t = "Here you can schedule a Follow Up Reminder, or click OK to continue.\n";
        	
    		SimpleTooltip.Builder builder = new SimpleTooltip.Builder(activity)
			.anchorView(reminderButton)
			.text(t)
			.gravity(Gravity.TOP)
			.dismissOnOutsideTouch(true)
			.dismissOnInsideTouch(false)
			.modal(true)
			.showArrow(false)
			.animated(true)
			.contentView(R.layout.tooltip_back_card_send, R.id.tv_text);	
    		builder.build().show();
		}
	}
	
	/**
	 * Chooses the wheel contents from the checked period: minutes use minuteOptions, hours give 1
	 * to 23, days give 1 to 30, and anything else, including weeks, gives 1 to 4.
	 */
	public final void updateWheel() {
		int type = periodGroup.getCheckedRadioButtonId();
	    NumericWheelAdapter adapter = null;
	    ArrayWheelAdapter<String> adapterText = null;
	    switch (type) {
	    case R.id.radio_minutes:
			adapterText = new ArrayWheelAdapter<String>(activity, minuteOptions);
			break;
	    case R.id.radio_hours: 
	    	adapter = new NumericWheelAdapter(activity, 1, 23);
	    	break;
	    case R.id.radio_days:
	    	adapter = new NumericWheelAdapter(activity, 1, 30);
	    	break;
	    default:
	    	adapter = new NumericWheelAdapter(activity, 1, 4);
	    }
	    // Exactly one adapter is non-null after the switch, so the null check alone selects the
	    // text or numeric setup.
	    if (adapterText != null) setupTextWheel(adapterText);
	    else setupNumericWheel(adapter);
	}

	@Override
	public void onClick(View v) {
		// Only the continue button is routed here; the other controls have their own listener
		// objects.
		switch (v.getId()) {
		case R.id.btn_continue:
			// Dismisses before the callback; the view fields stay readable afterwards.
			dismiss();
			if (listener != null) {
				int value = 1;
				int type = periodGroup.getCheckedRadioButtonId();
			    String period = "weeks";
				switch(type){
			    case R.id.radio_minutes:
			    	value = Integer.parseInt(minuteOptions[dayWheel.getCurrentItem()]);
			    	period = "minutes";
			        break;
			    case R.id.radio_hours: 
		    		period = "hours";
			    	// Numeric adapters start at 1, so the value is the index plus one; for
			    	// example, hours with index 4 reports 5 hours.
			    	value = dayWheel.getCurrentItem() + 1;
			        break;
			    case R.id.radio_days: 
		    		period = "days";
			    	value = dayWheel.getCurrentItem() + 1;
			        break;
			    default:
			    	value = dayWheel.getCurrentItem() + 1;
		    		period = "weeks";
				}
				
				// Stays remind_at unless the standard segment is checked; in standard mode the
				// viewed choice gives after_opens and any other choice gives from_now.
				String sendMode = "remind_at";
				type = segmentReminderType.getCheckedRadioButtonId();
				switch(type){
			    case R.id.radio_standard: 
			    	type = reminderGroup.getCheckedRadioButtonId();
			        switch(type){
				    case R.id.radio_viewed: 
				    	sendMode = "after_opens";
				        break;
				    default: 
				    	sendMode = "from_now";
			        }
			        break;
				}
				// Joins the date tag and the time tag with one space, as seeded by populate or as
				// later changed on those views.
				String timestamp = datePick.getTag().toString() + " " + timePick.getTag().toString();
				listener.buttonClicked(remindAfterOpen, period, value, sendMode, timestamp);
			}
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as Dialog requires window features to be set before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_ok_send_vbc);

		try {
			getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			// Not cancelable, so back and outside touches do not close it; only the continue and
			// close controls do.
			setCancelable(false);
			
			findViews();
			setListeners();
			populate();
		} catch (Exception e) {
			Global.error(e);
		}
	}

	public void setYesClickListener(clickListener listener) {
		this.listener = listener;
	}
	
    public interface clickListener
    {
      public void buttonClicked(boolean remindAfterOpenedFlag, String period, int value, String sendMode, String timestamp);
    }
}
