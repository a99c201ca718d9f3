/*
 * Month-and-day picker dialog built on rey material's Dialog, hosting a MonthDatePicker and three
 * text views from the dialog_month_picker layout. The nested Builder creates the dialog in onBuild
 * and hands it a Date and an optional listener. onCreate then inflates and binds the views, gives
 * the picker a 25-year window around its current calendar year, and calls build to move it to the
 * stored date. A MonthPickerDateChangedListener receives the dialog itself and can use the static
 * accessors to reach the listener and replace the stored date. The getters read the selection back
 * from the picker.
 */
package com.brideza.enterprise.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brideza.enterprise.R;
import com.brideza.enterprise.design.MonthDatePicker;
import com.rey.material.app.Dialog;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.MonthPickerDateChangedListener;
import unnamed.MonthPickerDialogBuilderCreator;

public class MonthPickerDialog extends Dialog {
    @BindView(R.id.date_picker)
    public MonthDatePicker mDatePicker;
    @BindView(R.id.txtWeekDay)
    public TextView txtWeekDay;
    @BindView(R.id.txtMonth)
    public TextView txtMonth;
    @BindView(R.id.txtDay)
    public TextView txtDay;

    /**
     * This stays null unless it is set through onDateChangedListener or the Builder, so readers
     * must allow for null.
     */
    public OnDateChangedListener dateChangedListener;
    /**
     * Only build reads this, copying it into the picker. Changing it later via setDate or
     * updateDate does not move the picker until build runs again.
     */
    public Date date;

    public interface OnDateChangedListener {
        void onDateChanged(int dayOfMonth, int monthOfYear, int year, int minMonth, int maxDay, int maxYear);
    }

    public MonthPickerDialog(Context context) {
        super(context, R.style.Material_App_Dialog_DatePicker_Light);
    }

    public MonthPickerDialog(Context context, Date date) {
        super(context, R.style.Material_App_Dialog_DatePicker_Light);
        this.date = date;
    }

    // Accessors used by the picker's date-changed listener
    public static OnDateChangedListener getDateChangedListener(MonthPickerDialog dialog) {
        return dialog.dateChangedListener;
    }

    /**
     * Stores the date and returns it unchanged so the caller can use it in one expression. The
     * picker is not touched.
     */
    public static Date updateDate(MonthPickerDialog dialog, Date date) {
        dialog.date = date;
        return date;
    }

    /**
     * Requires a non-null date and bound views: Calendar.setTime(null) throws
     * NullPointerException, and mDatePicker is null before onCreate binds it. The month is passed
     * on zero-based, as Calendar returns it.
     */
    public void build() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        mDatePicker.setDate(day, month, year);
    }

    /**
     * Usable only after onCreate has bound mDatePicker. It returns this so calls can be chained.
     */
    public MonthPickerDialog dateRange(int dayOfMonthStart, int monthStart, int yearStart, int dayOfMonthEnd, int monthEnd, int yearEnd) {
        mDatePicker.setDateRange(dayOfMonthStart, monthStart, yearStart, dayOfMonthEnd, monthEnd, yearEnd);

        return this;
    }

    public Calendar getCalendar() {
        return mDatePicker.getCalendar();
    }
    /**
     * Clears the time of day, then writes the picker's day, month and year back. The result is
     * midnight of the chosen date in the calendar's time zone, as epoch milliseconds.
     */
    public long getDate() {
        Calendar calendar = getCalendar();
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.DAY_OF_MONTH, getDay());
        calendar.set(Calendar.MONTH, getMonth());
        calendar.set(Calendar.YEAR, getYear());


        return calendar.getTimeInMillis();
    }

    public int getDay(){
        return mDatePicker.getDay();
    }
    public String getFormattedDate(DateFormat formatter){
        return mDatePicker.getFormattedDate(formatter);
    }
    public int getMonth(){
        return mDatePicker.getMonth();
    }

    public int getYear(){
        return mDatePicker.getYear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_month_picker);
        ButterKnife.bind(this);

        // The window is centred on the picker's own calendar, read before the stored date is
        // applied, not on date. A calendar year Y gives a range from Y-12 to Y+12 on the same day
        // and month.
        Calendar cal = getCalendar();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        int month = cal.get(Calendar.MONTH);
        int year = cal.get(Calendar.YEAR);

        int startYear = year - 12;
        int endYear = year + 12;
        mDatePicker.setDateRange(day, month, startYear, day, month, endYear);
        // This interim selection at the start year is replaced by build below. build must run last
        // so that the stored date wins.
        mDatePicker.setDate(day, month, startYear);
        mDatePicker.setOnDateChangedListener(new MonthPickerDateChangedListener(this));

        build();
    }

    public MonthPickerDialog onDateChangedListener(OnDateChangedListener listener) {
        this.dateChangedListener = listener;

        return this;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public static class Builder extends Dialog.Builder {

        public OnDateChangedListener dateChangedListener;
        public Date date;

        public Builder() {
            this(R.style.Material_App_Dialog_DatePicker_Light);
        }

        public Builder(int styleId) {
            super(styleId);
        }

        public Builder(Date date, OnDateChangedListener listener) {
            this(R.style.Material_App_Dialog_DatePicker_Light);
            this.date = date;
            this.dateChangedListener = listener;
        }

        /**
         * styleId is ignored, because the dialog's constructor always applies the DatePicker light
         * style. The listener passed on may be null.
         */
        @Override
        public Dialog onBuild(Context context, int styleId) {
            MonthPickerDialog dialog = new MonthPickerDialog(context);
            dialog.setDate(date);
            dialog.onDateChangedListener(dateChangedListener);

            return dialog;
        }

        @Override
        public Dialog.Builder contentView(int contentViewResId) {
            // the layout is fixed and set in onCreate
            return this;
        }

        public static final Parcelable.Creator<Builder> CREATOR = new MonthPickerDialogBuilderCreator();

        /**
         * Only Dialog.Builder's own state is read from the parcel, so date and dateChangedListener
         * are left null here.
         */
        public Builder(Parcel in) {
            super(in);
        }
    }
}
