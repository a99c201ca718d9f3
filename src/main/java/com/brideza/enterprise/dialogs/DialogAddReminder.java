/*
 * Shows a full-screen dialog that schedules a follow-up reminder for a contact, or edits an
 * existing follow-up. onCreate binds the views, attaches the listener objects and then runs
 * initValues. initValues fills in the date and time, sizes the wheel for the checked period
 * segment and, in edit mode, restores the stored period, wheel position and reminder type. On
 * continue, onClick gathers period, amount, type and remind_at from the widgets. In create mode it
 * posts them through TaskConnectionHttp with a ReminderConnectionListener; in edit mode it hands
 * them to the registered clickListener instead.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;
import antistatic.spinnerwheel.adapters.NumericWheelAdapter;

import at.markushi.ui.CircleButton;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.connection.TaskConnectionHttp;
import com.brideza.enterprise.json.JSONAddFollowUp;
import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.FollowUpItem;
import com.google.gson.Gson;

import info.hoang8f.android.segmented.SegmentedGroup;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CountPeriodChangeListener;
import unnamed.ReminderConnectionListener;
import unnamed.ReminderDateClickListener;
import unnamed.ReminderDismissListener;
import unnamed.ReminderTypeListener;
import unnamed.TimePickClickListener;

public class DialogAddReminder extends Dialog implements View.OnClickListener {

    public Activity activity;
    public SegmentedGroup reminderTypeGroup;
    public LinearLayout standardLayout, advancedLayout;
    public TextView datePick, timePick;
    public SegmentedGroup countPeriodGroup;
    public AbstractWheel dayWheel;
    public SegmentedGroup reminderGroup;
    public RadioButton radioNow;
    public RadioButton radioViewed;
    public CircleButton continueButton;
    public ImageView closeButton;
    /**
     * Set through setYesClickListener and called only in edit mode; create mode sends the request
     * itself.
     */
    public clickListener listener;

    /**
     * Read only by sendFollowUp, which runs only in create mode, so the edit constructor can leave
     * it as an empty item.
     */
    public ContactsItem contact = new ContactsItem();

    /**
     * Read only when editMode is true; the create constructor leaves the empty default in place.
     */
    public FollowUpItem followUp = new FollowUpItem();
    public boolean editMode = false;

    /**
     * Minute choices for the wheel. In minutes mode a wheel index maps into this array, so index 1
     * gives 30.
     */
    public final String[] periodValues = {"15", "30", "45"};

    /**
     * Create mode: editMode stays false and continue sends a new follow-up to the server.
     */
    public DialogAddReminder(Activity activity, ContactsItem contact) {
        super(activity);
        this.activity = activity;
        this.contact = contact;
    }

    /**
     * Edit mode: contact keeps its empty default, and results go to the clickListener rather than
     * to the server.
     */
    public DialogAddReminder(Activity activity, FollowUpItem followUp) {
        super(activity);
        this.activity = activity;
        this.followUp = followUp;
        this.editMode = true;
    }

    // Accessors used by the listener classes
    public static LinearLayout getStandardLayout(DialogAddReminder reminder) {
        return reminder.standardLayout;
    }

    public static LinearLayout getAdvancedLayout(DialogAddReminder reminder) {
        return reminder.advancedLayout;
    }

    public static Activity getActivity(DialogAddReminder reminder) {
        return reminder.activity;
    }

    public static TextView getDatePick(DialogAddReminder reminder) {
        return reminder.datePick;
    }

    public static TextView getTimePick(DialogAddReminder reminder) {
        return reminder.timePick;
    }

    /**
     * Rebuilds the wheel adapter from the segment currently checked in countPeriodGroup.
     */
    public static void refreshWheel(DialogAddReminder reminder) {
        reminder.updateWheelAdapter();
    }

    public static clickListener getListener(DialogAddReminder reminder) {
        return reminder.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_add_reminder);
        // bindViews must run before setListeners and initValues, since both dereference the bound
        // view fields. Any exception goes to Global.error and leaves the dialog partly set up.
        try {
            final int lp = ViewGroup.LayoutParams.MATCH_PARENT;
            getWindow().setLayout(lp, lp);
            setCancelable(true);
            bindViews();
            setListeners();
            initValues();
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void setListeners() {
        reminderTypeGroup.setOnCheckedChangeListener(new ReminderTypeListener(this));
        datePick.setOnClickListener(new ReminderDateClickListener(this));
        timePick.setOnClickListener(new TimePickClickListener(this));
        countPeriodGroup.setOnCheckedChangeListener(new CountPeriodChangeListener(this));
        closeButton.setOnClickListener(new ReminderDismissListener(this));
        continueButton.setOnClickListener(this);
    }

    /**
     * Both overloads reset the wheel to index 0, so a caller that wants another position has to
     * set it afterwards, as initValues does in edit mode.
     */
    public final void configureWheel(ArrayWheelAdapter<String> adapter) {
        adapter.setItemResource(R.layout.wheel_text_white);
        adapter.setItemTextResource(R.id.text);
        dayWheel.setViewAdapter(adapter);
        dayWheel.setCurrentItem(0);
    }

    public final void configureWheel(NumericWheelAdapter adapter) {
        adapter.setItemResource(R.layout.wheel_text_white);
        adapter.setItemTextResource(R.id.text);
        dayWheel.setViewAdapter(adapter);
        dayWheel.setCurrentItem(0);
    }

    /**
     * Posts a new follow-up for the contact. card_token is always sent empty, and the reply
     * listener receives the same four values that were posted.
     */
    public final void sendFollowUp(String period, int period_value, String type, String remind_at) {
        try {
            JSONAddFollowUp jsonAdd = new JSONAddFollowUp();
            jsonAdd.item_id = contact.getItem_id();
            jsonAdd.item_type = contact.getItem_type();
            jsonAdd.type = type;
            jsonAdd.period = period;
            jsonAdd.period_value = period_value;
            jsonAdd.card_token = "";
            jsonAdd.remind_at = remind_at;

            String json = new Gson().toJson(jsonAdd);

            TaskConnectionHttp taskConnectionHttp = new TaskConnectionHttp(activity, GetURL.URL_FOLLOW_UP_ADD(), activity.getString(R.string.msg_loading_please_wait));
            taskConnectionHttp.setListener(new ReminderConnectionListener(this, period, period_value, type, remind_at));
            taskConnectionHttp.sendPost(json);
        } catch (Exception e) {
            Global.error(e);
        }
    }

    public final void bindViews() {
        ImageView imageElify = (ImageView) findViewById(R.id.image_elify);
        Global.setImageViewColor(imageElify, ContextCompat.getColor(activity, R.color.white));

        reminderTypeGroup = (SegmentedGroup) findViewById(R.id.segment_reminder_type);
        standardLayout = (LinearLayout) findViewById(R.id.layout_standard);
        advancedLayout = (LinearLayout) findViewById(R.id.layout_advanced);
        datePick = (TextView) findViewById(R.id.txt_date_pick);
        timePick = (TextView) findViewById(R.id.txt_time_pick);
        countPeriodGroup = (SegmentedGroup) findViewById(R.id.segment_count_period);
        dayWheel = (AbstractWheel) findViewById(R.id.day_selector);
        reminderGroup = (SegmentedGroup) findViewById(R.id.segment_reminder);
        radioNow = (RadioButton) findViewById(R.id.radio_now);
        radioViewed = (RadioButton) findViewById(R.id.radio_viewed);
        continueButton = (CircleButton) findViewById(R.id.btn_continue);
        closeButton = (ImageView) findViewById(R.id.btn_close_reminder);
    }

    public final void initValues() {
        standardLayout.setVisibility(View.VISIBLE);
        advancedLayout.setVisibility(View.GONE);

        // The text is for display and the tag keeps the other format; onClick builds remind_at
        // from the tags, so the two must be kept in step when the date changes.
        datePick.setText(Global.getCurrentDate("MM/dd/yyyy"));
        datePick.setTag(Global.getCurrentDate());

        // The same argument is given to both calls so the shown time and the tagged 24-hour time
        // describe one moment.
        timePick.setText(Global.getCurrentTime(15));
        timePick.setTag(Global.getCurrentTime24(15));

        // The wheel is non-cyclic, so index 0 stays the first value and onClick can turn an index
        // into a value by adding 1.
        dayWheel.setCyclic(false);
        updateWheelAdapter();

        if (editMode) {
            // Restore the stored period and wheel position of the follow-up being edited
            int wheelNum = followUp.getPeriod_value() - 1;

            // When no period is stored, no segment is checked here and the wheel keeps the adapter
            // that updateWheelAdapter chose above.
            if (Global.isDataExist(followUp.getPeriod())) {
                switch (followUp.getPeriod()) {
                    case "minutes":
                        countPeriodGroup.check(R.id.radio_minutes);
                        for (int i = 0; i < periodValues.length; i++) {
                            if (periodValues[i].equals(followUp.getPeriod_value() + "")) {
                                wheelNum = i;
                                break;
                            }
                        }
                        break;
                    case "hours":
                        countPeriodGroup.check(R.id.radio_hours);
                        break;
                    case "days":
                        countPeriodGroup.check(R.id.radio_days);
                        break;
                    // Any other non-empty period, including "weeks", selects the weeks segment.
                    default:
                        countPeriodGroup.check(R.id.radio_weeks);
                        break;
                }
            }

            // Applied after the segment is checked, so the position lands on whatever adapter is
            // installed at that point.
            dayWheel.setCurrentItem(wheelNum);

            // Standard is checked first so that only the remind_at type switches to advanced.
            reminderTypeGroup.check(R.id.radio_standard);
            if (followUp.getType().equals("remind_at")) {
                reminderTypeGroup.check(R.id.radio_advanced);

                // The first ten characters are taken as the date and characters 11 to 15 as the
                // time. remind_at must therefore be at least 16 characters long, or substring
                // throws and onCreate's catch reports it.
                String strDate = followUp.getRemind_at().substring(0, 10);
                Date date = Global.getStrToDate(strDate);
                SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
                datePick.setText(sdf.format(date));
                datePick.setTag(strDate);

                timePick.setText(Global.getDateToTime(followUp.getRemind_at()));
                timePick.setTag(followUp.getRemind_at().substring(11, 16));
            } else if (followUp.getType().equals("from_now")) {
                reminderGroup.check(R.id.radio_now);
            } else {
                // Every type other than remind_at and from_now, including after_opens, selects the
                // viewed option.
                reminderGroup.check(R.id.radio_viewed);
            }

            Date date = Global.getStrToDate(followUp.getUpdate_date());
            SimpleDateFormat sdf = new SimpleDateFormat("MMM d", Locale.getDefault());
            // The "now" option is labelled with the follow-up's update date in short month-day
            // form.
            radioNow.setText(sdf.format(date));

            // With a card token, returning here skips disableNowOption and leaves both options
            // usable. Without one, and always in create mode, the viewed option is removed.
            if (Global.isDataExist(followUp.getCard_token())) return;
        }

        disableNowOption();
    }

    /**
     * Makes radioNow unclickable, clears the selection and removes radioViewed from the group.
     * updateBackground then redraws the segments for the remaining button. With radio_viewed gone,
     * onClick can only produce from_now for a standard reminder.
     */
    public final void disableNowOption() {
        radioNow.setClickable(false);
        reminderGroup.clearCheck();
        reminderGroup.removeView(radioViewed);
        reminderGroup.updateBackground();
    }

    /**
     * Wheel ranges: days 1 to 30, hours 1 to 23, minutes from periodValues, and 1 to 4 for weeks
     * or when no segment is checked.
     */
    public final void updateWheelAdapter() {
        int checkedId = countPeriodGroup.getCheckedRadioButtonId();
        if (checkedId == R.id.radio_days) {
            configureWheel(new NumericWheelAdapter(activity, 1, 30));
        } else if (checkedId == R.id.radio_hours) {
            configureWheel(new NumericWheelAdapter(activity, 1, 23));
        } else if (checkedId == R.id.radio_minutes) {
            configureWheel(new ArrayWheelAdapter<>(activity, periodValues));
        } else {
            configureWheel(new NumericWheelAdapter(activity, 1, 4));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_continue) {
            // The dialog is dismissed first; the views are still read afterwards to build the
            // values.
            dismiss();

            String period = "weeks";
            // For example, index 2 on the days wheel gives 3 days. Weeks is the default when no
            // other segment matches.
            int period_value = dayWheel.getCurrentItem() + 1;

            int checkedId = countPeriodGroup.getCheckedRadioButtonId();
            if (checkedId == R.id.radio_days) {
                period = "days";
            } else if (checkedId == R.id.radio_hours) {
                period = "hours";
            } else if (checkedId == R.id.radio_minutes) {
                period = "minutes";
                // Minutes use the array value instead of index plus one, so index 2 gives 45.
                period_value = Integer.parseInt(periodValues[dayWheel.getCurrentItem()]);
            }

            // Advanced gives remind_at. Standard gives after_opens if the viewed option is
            // checked, and from_now otherwise, including when nothing is checked.
            String type = "remind_at";
            if (reminderTypeGroup.getCheckedRadioButtonId() == R.id.radio_standard) {
                if (reminderGroup.getCheckedRadioButtonId() == R.id.radio_viewed)
                    type = "after_opens";
                else type = "from_now";
            }

            // Built from the tags for every type, not only remind_at, so the request always
            // carries a date and time.
            String remind_at = datePick.getTag().toString() + " " + timePick.getTag().toString();
            if (editMode) {
                // With no listener set, edit mode only dismisses and nothing is sent.
                if (listener != null)
                    listener.buttonClicked(period, period_value, type, remind_at);
            } else sendFollowUp(period, period_value, type, remind_at);
        }
    }

    public void setYesClickListener(clickListener listener) {
        this.listener = listener;
    }

    public interface clickListener {
        void buttonClicked(String period, int dayCount, String type, String remindAt);
    }
}
