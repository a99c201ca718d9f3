package unnamed;

import android.widget.TextView;

import com.brideza.enterprise.activity.Global;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Time picker in quarter-hour steps: the picked minute is rounded to the nearest 0, 15, 30 or 45
 * (59:53 rounds up to the next hour). The text follows the device's 12/24-hour setting, the tag is
 * "HH:mm".
 */
public class QuarterTimePickerBuilder extends TimePickerDialog.Builder {
    public final TextView control;

    public QuarterTimePickerBuilder(int styleId, int hour, int minute, TextView control) {
        super(styleId, hour, minute);
        this.control = control;
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        TimePickerDialog dialog = (TimePickerDialog) fragment.getDialog();
        int total = dialog.getHour() * 60 + dialog.getMinute();
        total = Math.round(total / 15f) * 15 % (24 * 60);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, total / 60);
        calendar.set(Calendar.MINUTE, total % 60);
        control.setText(new SimpleDateFormat(Global.is24HourFormat ? "HH:mm" : "hh:mm a", Locale.getDefault()).format(calendar.getTime()));
        control.setTag(new SimpleDateFormat("HH:mm", Locale.US).format(calendar.getTime()));
        super.onPositiveActionClicked(fragment);
    }
}
