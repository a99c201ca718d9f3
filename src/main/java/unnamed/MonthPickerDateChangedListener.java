package unnamed;

import com.brideza.enterprise.dialogs.MonthPickerDialog;
import com.rey.material.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A day picked in the month picker: the header shows it (weekday, month, day), the dialog keeps it
 * as its date, and the caller's listener, when set, is told.
 */
public class MonthPickerDateChangedListener implements DatePicker.OnDateChangedListener {
    public final MonthPickerDialog dialog;

    public MonthPickerDateChangedListener(MonthPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateChanged(int oldDay, int oldMonth, int oldYear, int newDay, int newMonth, int newYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(newYear, newMonth, newDay);
        Date date = calendar.getTime();
        MonthPickerDialog.updateDate(dialog, date);

        dialog.txtWeekDay.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(date));
        dialog.txtMonth.setText(new SimpleDateFormat("MMM", Locale.getDefault()).format(date));
        dialog.txtDay.setText(String.valueOf(newDay));

        if (dialog.dateChangedListener != null) {
            dialog.dateChangedListener.onDateChanged(oldDay, oldMonth, oldYear, newDay, newMonth, newYear);
        }
    }
}
