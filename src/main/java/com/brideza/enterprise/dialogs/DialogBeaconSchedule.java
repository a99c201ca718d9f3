/*
 * Shows a schedule editor for a beacon targeting item, with a start time, an end time and a set of
 * week days, each in an EditText whose clicks go to separate listener classes. onCreate calls
 * findViews, bindClickListeners and populateViews in that order, because the later two use the
 * view fields the first one fills. populateViews sets defaults first and then overlays any values
 * from the targeting item. The listeners reach the dialog's state through the static accessors,
 * and selectedDays is the shared list of chosen days as 1-based numbers.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.model.BeaconTargetingItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.BeaconScheduleClickListener;
import unnamed.BeaconScheduleDismissListener;
import unnamed.DayOfWeekClickListener;
import unnamed.ScheduleEndTimeClickListener;
import unnamed.ScheduleSaveClickListener;

public class DialogBeaconSchedule extends Dialog {
	public String title = null;
	public TextView titleView;
	public ImageView closeView;

	public Button saveButton;
	public EditText startTimeEdit;
	public EditText endTimeEdit;
	public EditText daysEdit;

	/**
	 * Holds day positions counted from 1 in the week_days string array. populateViews replaces
	 * this list rather than clearing it, so a reference taken before that points to the old list.
	 */
	public List<Integer> selectedDays = new ArrayList<Integer>();

	public Activity activity;

	public BeaconTargetingItem targetingItem = null;

	public DialogBeaconSchedule(final Activity activity, String title,
			BeaconTargetingItem targetingItem) {
		super(activity);
		this.activity = activity;
		this.title = title;
		this.targetingItem = targetingItem;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_beacon_schedule);
		// Any exception here, such as a null view from findViewById, goes to Global.error, and the
		// steps after it do not run.
		try {
			getWindow().setLayout(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			setCancelable(true);

			findViews();
			bindClickListeners();
			populateViews();

		} catch (final Exception e) {
			Global.error(e);
		}
	}

	public final void findViews() {
		titleView = (TextView) this.findViewById(R.id.txtTitle);
		closeView = (ImageView) this.findViewById(R.id.btnClose);

		saveButton = (Button) this.findViewById(R.id.btn_save);
		startTimeEdit = (EditText) this.findViewById(R.id.edit_start_time);
		endTimeEdit = (EditText) this.findViewById(R.id.edit_end_time);
		daysEdit = (EditText) this.findViewById(R.id.edit_days);
	}

	public final void bindClickListeners() {
		startTimeEdit.setOnClickListener(new BeaconScheduleClickListener(this));

		endTimeEdit.setOnClickListener(new ScheduleEndTimeClickListener(this));

		daysEdit.setOnClickListener(new DayOfWeekClickListener(this));

		closeView.setOnClickListener(new BeaconScheduleDismissListener(this));

		saveButton.setOnClickListener(new ScheduleSaveClickListener(this));
	}

	public final void populateViews() {

		titleView.setText(title);

		// Tags start empty. When the item has a time, the tag holds the raw stored value and the
		// text holds the formatted one.
		startTimeEdit.setTag("");
		endTimeEdit.setTag("");

		String[] weekDays = activity.getResources().getStringArray(
				R.array.week_days);
		// The default is every day. With N names in week_days the list becomes 1..N, and the label
		// joins all names with ", " and no separator after the last.
		selectedDays = new ArrayList<Integer>();

		final StringBuilder weekDayLabel = new StringBuilder();
		for (int x = 0; x < weekDays.length; x++) {
			selectedDays.add(x + 1);

			weekDayLabel.append(weekDays[x]);
			if (!(weekDays.length - 1 == x)) {
				weekDayLabel.append(", ");
			}
		}

		daysEdit.setText(weekDayLabel);

		if (targetingItem != null) {

			// Each stored time of day gets the current date and a space in front of it, so
			// Global.getDateToTime is given a full date-time string.
			final String cDate = Global.getCurrentDate();

			if (Global.isDataExist(targetingItem.startTimeOfDay)) {
				final String time = Global.getDateToTime(cDate + " "
						+ targetingItem.startTimeOfDay);
				startTimeEdit.setText(time);
				startTimeEdit.setTag(targetingItem.startTimeOfDay);
			}

			if (Global.isDataExist(targetingItem.endTimeOfDay)) {
				final String time = Global.getDateToTime(cDate + " "
						+ targetingItem.endTimeOfDay);
				endTimeEdit.setText(time);
				endTimeEdit.setTag(targetingItem.endTimeOfDay);
			}

			// A null or empty day list keeps the all-days default set above.
			final List<Integer> days = targetingItem.anyOfDaysOfWeek;
			if (days != null && days.size() > 0) {
				selectedDays = new ArrayList<Integer>();
				final StringBuilder labels = new StringBuilder();
				for (int i = 0; i < days.size(); i++) {
					// Each day is added before its name is looked up. A value outside 1..N is
					// therefore stored even when the lookup throws ArrayIndexOutOfBoundsException,
					// and onCreate's catch leaves daysEdit on the default label. For example, days
					// [2, 9] with seven names stores [2, 9] while the label shows all days.
					selectedDays.add(days.get(i));

					// days are 1-based indexes into the week day names
					labels.append(weekDays[days.get(i) - 1]);

					if (!(days.size() - 1 == i)) {
						labels.append(", ");
					}
				}
				daysEdit.setText(labels);
			}

		}
	}

	// Accessors used by the listener classes.
	static public Activity getActivity(final DialogBeaconSchedule dialog) {
		return dialog.activity;
	}

	/**
	 * Replaces the shared list with the given one and returns it.
	 */
	static public List<Integer> setSelectedDays(
			final DialogBeaconSchedule dialog, final List<Integer> days) {
		dialog.selectedDays = days;
		return days;
	}

	static public EditText getStartTimeEdit(final DialogBeaconSchedule dialog) {
		return dialog.startTimeEdit;
	}

	static public EditText getEndTimeEdit(final DialogBeaconSchedule dialog) {
		return dialog.endTimeEdit;
	}

	static public List<Integer> getSelectedDays(
			final DialogBeaconSchedule dialog) {
		return dialog.selectedDays;
	}

	static public EditText getDaysEdit(final DialogBeaconSchedule dialog) {
		return dialog.daysEdit;
	}

	static public clickListener getYesClickListener(
			final DialogBeaconSchedule dialog) {
		return dialog.yesClickListener;
	}

	static public Activity getDialogContext(final DialogBeaconSchedule dialog) {
		return dialog.activity;
	}

	public clickListener yesClickListener;

	public void setYesClickListener(final clickListener yesClickListener) {
		this.yesClickListener = yesClickListener;
	}

	public interface clickListener {
		void buttonClicked(BeaconTargetingItem beacon);
	}

}
