package unnamed;

import android.widget.TextView;

import com.brideza.enterprise.activity.Global;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Time picker that writes the chosen time into a TextView: the text after the device's 12/24-hour
 * setting, the tag always as "HH:mm".
 */
public class TimePickerBuilder extends TimePickerDialog.Builder {
    public final TextView control;

    public TimePickerBuilder(int styleId, int hour, int minute, TextView control) {
        super(styleId, hour, minute);
        this.control = control;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
        control.setText(dialog.getFormattedTime(new SimpleDateFormat(Global.is24HourFormat ? "HH:mm" : "hh:mm a", Locale.getDefault())));
        control.setTag(dialog.getFormattedTime(new SimpleDateFormat("HH:mm", Locale.getDefault())));
        super.onPositiveActionClicked(fragment);
    }
}
