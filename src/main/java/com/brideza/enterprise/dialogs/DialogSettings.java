/*
 * Shows a dialog for reminder settings: a view mode (individual or daily), an hour set on a 1–12
 * wheel with AM/PM, and push and email switches. The constructor only stores the incoming strings.
 * onCreate finds the views, attaches the listeners, then setupViews maps those strings onto the
 * widgets. getSelectedHour turns the wheel and AM/PM state back into an "HH:00" string. Save is
 * handled by DialogSettingsClickListener; clickListener.buttonClicked takes the hour, view mode,
 * notif and email values as strings.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.rey.material.widget.Switch;

import info.hoang8f.android.segmented.SegmentedGroup;

import unnamed.DialogSettingsClickListener;
import unnamed.SettingsDismissClickListener;
import unnamed.SettingsCheckedListener;

public class DialogSettings extends Dialog
{
	public ImageView closeButton;
	public Button saveButton;
	public AbstractWheel hourWheel;
	public RadioButton individualRadio, dailyRadio;
	public SegmentedGroup viewAsGroup, hourGroup;
	public LinearLayout timeLayout;
	public Switch notifSwitch,emailSwitch;
	/**
	 * These hold the values as passed in. viewAs, notif and email must be non-null, because
	 * setupViews calls equals on each. hour is parsed by setHour.
	 */
	public String title, viewAs, hour, notif, email;
	public clickListener yesListener;
	public Activity activity;
	
	// Accessors used by the listener classes
	public static clickListener getYesListener(DialogSettings dialog) {
		return dialog.yesListener;
	}

	public static SegmentedGroup getViewAsGroup(DialogSettings dialog) {
		return dialog.viewAsGroup;
	}

	public static Switch getNotifSwitch(DialogSettings dialog) {
		return dialog.notifSwitch;
	}

	public static Switch getEmailSwitch(DialogSettings dialog) {
		return dialog.emailSwitch;
	}

	public static Activity getActivity(DialogSettings dialog) {
		return dialog.activity;
	}

	public static LinearLayout getTimeLayout(DialogSettings dialog) {
		return dialog.timeLayout;
	}

	public static String getHourText(DialogSettings dialog) {
		return dialog.getSelectedHour();
	}

	/**
	 * Only stores the values. No view work happens until onCreate.
	 */
	public DialogSettings(Activity a, String t, String pViewAs, String pHour, String pNotif, String pEmail)
	{
	    super(a);
	    this.activity = a;
	    title=t;
	    viewAs=pViewAs;
	    hour=pHour;
	    notif=pNotif;
	    email=pEmail;
	}
 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.dialog_settings);
	    try
		{
	    	// Full width, with the height fitted to the content.
	    	getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
	    	setCancelable(true);
	    	
	    	findViews();
	    	
	    	setListeners();
	    	
	    	setupViews();
		}
		catch (Exception e)
		{
			Global.error(e);
		}
	 
	}
	
	public final void setListeners()
	{
		closeButton.setOnClickListener(new SettingsDismissClickListener(this));
		viewAsGroup.setOnCheckedChangeListener(new SettingsCheckedListener(this));
		saveButton.setOnClickListener(new DialogSettingsClickListener(this));
	}
	
	public final void setupViews()
	{
		// The wheel shows 1 to 12, so index 0 is hour 1. Cyclic scrolling wraps from 12 back to 1.
		NumericWheelAdapter hours = new NumericWheelAdapter(activity, 1, 12);
		hours.setItemResource(R.layout.wheel_text_white);
		hours.setItemTextResource(R.id.text);
		
		hourWheel.setViewAdapter(hours);
		hourWheel.setCyclic(true);

		// Any value other than "individual" selects daily and shows the time row.
		if (viewAs.equals("individual"))
		{
			viewAsGroup.check(R.id.radio_individual);
			timeLayout.setVisibility(View.GONE);
		}
		else
		{
			viewAsGroup.check(R.id.radio_daily);
			timeLayout.setVisibility(View.VISIBLE);
		}

		setHour(hour);
		
		if(isFlagOn(notif))
			notifSwitch.setChecked(true);
		else
			notifSwitch.setChecked(false);
		
		if(isFlagOn(email))
			emailSwitch.setChecked(true);
		else
			emailSwitch.setChecked(false);
	}
	
	/**
	 * True only for "1"; "0", "true" and "" are off.
	 */
	public final boolean isFlagOn(String o)
	{
		return o.equals("1");
	}
	
	/**
	 * t is read as a 24-hour time: only its first two characters are parsed, so "09:00" gives 9,
	 * wheel index 8, AM. If t has no data, the hour defaults to 12, which is wheel index 11 and
	 * PM.
	 */
	public final void setHour(String t)
	{
		int hourInt = 12;
		
		if(Global.isDataExist(t))
			hourInt = Integer.parseInt(t.substring(0, 2));

	    hourWheel.setCurrentItem(hourInt-1);		
		
		if (hourInt < 12)
			hourGroup.check(R.id.radio_am);
		else
			hourGroup.check(R.id.radio_pm);
	}
	
	public final String getSelectedHour()
	{
		// Converts the wheel index back to an hour. Wheel 3 with PM gives 15, so "15:00". Wheel 12
		// with PM gives "12:00", and with AM gives "00:00". Wheel 7 with AM gives "07:00".
		int h = (hourWheel.getCurrentItem()+1) % 12;
		
		if (hourGroup.getCheckedRadioButtonId() == R.id.radio_pm)
			h += 12;
		
		String s = String.valueOf(h);
		
		// Pads single digits to two, for example 7 becomes "07".
		if (s.length() == 1)
			s = "0" + s;
		
		return  s + ":00";
	}
	
	public final void findViews()
	{
  		((TextView) findViewById(R.id.txtTitle)).setText(Html.fromHtml(title));
  		closeButton = (ImageView) findViewById(R.id.btnClose);
  		// Tints the reminder icon white.
  		Global.setImageViewColor((ImageView) findViewById(R.id.image_reminder), ContextCompat.getColor(activity, R.color.white));
  		viewAsGroup = (SegmentedGroup) findViewById(R.id.radio_g_view_as);
  		individualRadio = (RadioButton) findViewById(R.id.radio_individual);
  		dailyRadio = (RadioButton) findViewById(R.id.radio_daily);
  		timeLayout = (LinearLayout) findViewById(R.id.linear_time);
  		hourWheel = (AbstractWheel) findViewById(R.id.hour_selector);
  		hourGroup = (SegmentedGroup) findViewById(R.id.radio_g_hour);
  		notifSwitch = (Switch) findViewById(R.id.switch_notif);
  		emailSwitch = (Switch) findViewById(R.id.switch_email_notif);
  		saveButton = (Button) findViewById(R.id.btn_save);	
	}
	
	public void setYesClickListener(clickListener l)
	{
		yesListener = l;
	}

	public interface clickListener
	{
		public void buttonClicked(String hour, String viewas, String notif, String email);
	}
}
