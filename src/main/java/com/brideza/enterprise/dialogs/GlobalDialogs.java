/*
 * Static helpers that open rey material dialogs from an activity. Each builds a SimpleDialog or
 * Dialog builder from the unnamed package and gives it an OK label from string resources, plus
 * Cancel for the list and picker dialogs. It wraps the builder with
 * com.rey.material.app.DialogFragment.newInstance and shows it through the activity's support
 * fragment manager with no tag. The list and picker dialogs read their starting value from the
 * target view's tag and also hand that view to the builder. Each method catches any exception from
 * its body, passes it to Global.error and returns without showing a dialog.
 */
package com.brideza.enterprise.dialogs;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.R;
import com.brideza.enterprise.activity.Global;
import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;

import java.util.Calendar;
import java.util.Date;

import unnamed.ErrorResDialogBuilder;
import unnamed.ErrorTextDialogBuilder;
import unnamed.ListDialogBuilder;
import unnamed.MonthPickerBuilder;
import unnamed.QuarterTimePickerBuilder;
import unnamed.SimpleDatePickerBuilder;
import unnamed.TimePickerBuilder;
import unnamed.TimePickerTextBuilder;
import unnamed.TitleDialogBuilder;

public class GlobalDialogs {

    public static void showErrorDialog(FragmentActivity activity, int messageId, boolean cancelable) {
        // Only the three message dialogs check for a null activity, and they return quietly before
        // anything is built.
        if (activity == null) {
            return;
        }
        try {
            SimpleDialog.Builder builder = new ErrorResDialogBuilder(R.style.SimpleDialogLight);
            // The text comes from a string resource id, so an unknown id throws
            // Resources.NotFoundException, which the catch below hands to Global.error.
            builder.message(activity.getString(messageId))
                    .positiveAction(activity.getString(R.string.ok));
            // newInstance returns the rey fragment, held here as the androidx DialogFragment it
            // extends. With cancelable false, back presses and taps outside do not dismiss it.
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            fragment.setCancelable(cancelable);
            // Because the tag is null, the dialog can't be looked up by tag later. Repeated calls
            // add separate dialogs.
            fragment.show(activity.getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public static void showErrorDialog(FragmentActivity activity, String message, boolean cancelable) {
        if (activity == null) {
            return;
        }
        try {
            // This follows the same flow as the resource overload, but the text is used as given
            // and a different builder class is used.
            SimpleDialog.Builder builder = new ErrorTextDialogBuilder(R.style.SimpleDialogLight);
            builder.message(message)
                    .positiveAction(activity.getString(R.string.ok));
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            fragment.setCancelable(cancelable);
            fragment.show(activity.getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public static void showTitleDialog(FragmentActivity activity, String title, String message, boolean cancelable) {
        if (activity == null) {
            return;
        }
        try {
            SimpleDialog.Builder builder = new TitleDialogBuilder(R.style.SimpleDialogLight);
            builder.message(message)
                    .title(title)
                    .positiveAction(activity.getString(R.string.ok));
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            fragment.setCancelable(cancelable);
            fragment.show(activity.getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public static void showListDialog(FragmentActivity context, String title, TextView control, String[] list) {
        // There is no null check on context here, so a null context or view only surfaces as a
        // caught exception.
        try {
            SimpleDialog.Builder builder = new ListDialogBuilder(R.style.SimpleDialogLight, control);
            // The view's tag must hold the preselected index as text. It is trimmed and then
            // parsed, so a tag of " 2 " preselects list[2]. A null tag or non-numeric text throws,
            // and no dialog is shown.
            builder.items(list, Integer.parseInt(control.getTag().toString().trim()))
                    .title(title)
                    .positiveAction(context.getString(R.string.ok))
                    .negativeAction(context.getString(R.string.cancel));
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            fragment.show(context.getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public static void showMonthPickerDialog(FragmentActivity context, EditText control) {
        try {
            // The dialog starts at the current moment when the tag is missing or
            // Global.isDataExist rejects it.
            Date pdate = new Date();
            if (control.getTag() != null && Global.isDataExist(control.getTag().toString())) {
                String year = Global.getCurrentYear();
                // The tag holds month and day only. A tag in MM/dd form gets "/" and the current
                // year appended and is parsed as MM/dd/yyyy, so the starting year is always the
                // current one.
                pdate = Global.getStrToDate("MM/dd/yyyy", control.getTag().toString() + "/" + year);
            }
            Dialog.Builder builder = new MonthPickerBuilder(pdate, null, control);
            builder.positiveAction(context.getString(R.string.ok))
                    .negativeAction(context.getString(R.string.cancel));
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            fragment.show(context.getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public static void showQuarterTimePickerDialog(FragmentActivity context, TextView control) {
        try {
            // Unlike the other time pickers, there is no 00:00 fallback here. The tag must be
            // "H:mm" text, so "09:30" splits into hour 9 and minute 30. A null tag throws
            // NullPointerException and a tag without ":" throws ArrayIndexOutOfBoundsException, so
            // nothing is shown.
            String[] time = control.getTag().toString().split(":");
            int hour = Integer.parseInt(time[0]);
            int minute = Integer.parseInt(time[1]);
            Dialog.Builder builder = new QuarterTimePickerBuilder(R.style.Material_App_Dialog_TimePicker_Light, hour, minute, control);
            builder.positiveAction(context.getString(R.string.ok))
                    .negativeAction(context.getString(R.string.cancel));
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            fragment.show(context.getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public static void showSimpleDatePickerDialog(Activity context, TextView control, String format, View content) {
        try {
            // The tag is parsed by the one-argument Global.getStrToDate, so its text must fit that
            // helper's own format. The format parameter is only passed on to the builder.
            String cDate = control.getTag().toString();
            Date date = Global.getStrToDate(cDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            int cDay = calendar.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so January arrives as 0, and the builder receives
            // months in that form.
            int cMonth = calendar.get(Calendar.MONTH);
            int cYear = calendar.get(Calendar.YEAR);
            // The range spans 24 years on each side, on the same day and month. A tag date in year
            // Y gives a minimum in Y-24 and a maximum in Y+24. The builder's arguments run min
            // day, month, year, then max, then the current selection.
            int minYear = cYear - 24;
            int maxYear = cYear + 24;
            Dialog.Builder builder = new SimpleDatePickerBuilder(R.style.Material_App_Dialog_DatePicker_Light,
                    cDay, cMonth, minYear, cDay, cMonth, maxYear, cDay, cMonth, cYear,
                    format, control, content);
            builder.positiveAction(context.getString(R.string.ok))
                    .negativeAction(context.getString(R.string.cancel));
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            // The cast requires a FragmentActivity. A plain Activity raises ClassCastException,
            // which is caught below.
            fragment.show(((FragmentActivity) context).getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public static void showTimePickerDialog(Activity context, TextView control) {
        try {
            // A missing tag, or one that Global.isDataExist rejects, falls back to 00:00, so the
            // picker opens at midnight.
            String time = "00:00";
            if (control.getTag() != null && Global.isDataExist(control.getTag().toString())) {
                time = control.getTag().toString();
            }
            String[] times = time.split(":");
            // A tag of "14:05" gives hour 14 and minute 5. Text without ":" throws
            // ArrayIndexOutOfBoundsException at times[1], which is caught.
            int hour = Integer.parseInt(times[0]);
            int minute = Integer.parseInt(times[1]);
            Dialog.Builder builder = new TimePickerBuilder(R.style.Material_App_Dialog_TimePicker_Light, hour, minute, control);
            builder.positiveAction(context.getString(R.string.ok))
                    .negativeAction(context.getString(R.string.cancel));
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            fragment.show(fragmentActivity.getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

    public static void showTimePickerNeutralDialog(Activity context, TextView control) {
        try {
            String time = "00:00";
            if (control.getTag() != null && Global.isDataExist(control.getTag().toString())) {
                time = control.getTag().toString();
            }
            String[] times = time.split(":");
            int hour = Integer.parseInt(times[0]);
            int minute = Integer.parseInt(times[1]);
            // This differs from showTimePickerDialog only in the builder class and the extra
            // neutral action labelled with R.string.clear.
            Dialog.Builder builder = new TimePickerTextBuilder(R.style.Material_App_Dialog_TimePicker_Light, hour, minute, control);
            builder.positiveAction(context.getString(R.string.ok))
                    .negativeAction(context.getString(R.string.cancel))
                    .neutralAction(context.getString(R.string.clear));
            DialogFragment fragment = com.rey.material.app.DialogFragment.newInstance(builder);
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            fragment.show(fragmentActivity.getSupportFragmentManager(), null);
        } catch (Exception ex) {
            Global.error(ex);
        }
    }

}
