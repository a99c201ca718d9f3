package unnamed;

import android.view.View;
import android.widget.TextView;

import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date picker that writes the chosen date into a TextView: the text in the caller's format, the
 * tag as "yyyy-MM-dd" (the form requests send). The content view, when given, is then clicked so
 * the screen reacts to the new date (the stats screens reload, the reminder dialog goes on to its
 * time).
 */
public class SimpleDatePickerBuilder extends DatePickerDialog.Builder {
    public final String format;
    public final TextView control;
    public final View content;

    public SimpleDatePickerBuilder(int styleId, int minDay, int minMonth, int minYear, int maxDay, int maxMonth, int maxYear,
                                   int day, int month, int year, String format, TextView control, View content) {
        super(styleId, minDay, minMonth, minYear, maxDay, maxMonth, maxYear, day, month, year);
        this.format = format;
        this.control = control;
        this.content = content;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        DatePickerDialog dialog = (DatePickerDialog) fragment.getDialog();
        control.setText(dialog.getFormattedDate(new SimpleDateFormat(format, Locale.getDefault())));
        control.setTag(dialog.getFormattedDate(new SimpleDateFormat("yyyy-MM-dd", Locale.US)));
        super.onPositiveActionClicked(fragment);
        if (content != null) {
            content.performClick();
        }
    }
}
