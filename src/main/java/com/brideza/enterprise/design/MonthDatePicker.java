package com.brideza.enterprise.design;

import android.content.Context;
import android.util.AttributeSet;

import com.rey.material.widget.DatePicker;

/**
 * The month/day picker of MonthPickerDialog: a scrolling list of month calendars in which one day
 * is selected, within the range the dialog sets.
 */
public class MonthDatePicker extends DatePicker {

    /**
     * Work to run for a selection; MonthDateRunnable runs it when posted.
     */
    public abstract static class SelectionCallback {
        public abstract void onSelection();

        public static void dispatch(SelectionCallback callback) {
            callback.onSelection();
        }
    }

    public MonthDatePicker(Context context) {
        super(context);
    }

    public MonthDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MonthDatePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
