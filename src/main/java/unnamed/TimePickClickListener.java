package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.dialogs.DialogAddReminder;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The reminder's time opens the quarter-hour time picker, which writes the pick back into the
 * time field (text and "HH:mm" tag).
 */
public class TimePickClickListener implements View.OnClickListener {
    public final DialogAddReminder dialog;

    public TimePickClickListener(DialogAddReminder dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        GlobalDialogs.showQuarterTimePickerDialog((FragmentActivity) dialog.activity, dialog.timePick);
    }
}
