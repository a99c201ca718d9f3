/*
 * A month picker builder that, on confirm, writes the picked date into an edit text as a
 * month-and-day label and stores the month-and-day part as the field's tag.
 */
package unnamed;

import android.widget.EditText;

import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.dialogs.MonthPickerDialog;
import com.rey.material.app.DialogFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MonthPickerBuilder extends MonthPickerDialog.Builder {

    public final EditText dateField;

    public MonthPickerBuilder(Date date, MonthPickerDialog.OnDateChangedListener listener, EditText dateField) {
        super(date, listener);
        this.dateField = dateField;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // The picked date is formatted as MM/dd/yyyy first, so the fixed-position substring below
        // lines up.
        String dateInString = ((MonthPickerDialog) fragment.getDialog())
                .getFormattedDate(new SimpleDateFormat("MM/dd/yyyy"));
        dateField.setText(Global.getDateInSpecificFormat(dateInString, "MMMM d"));
        // The first five characters of MM/dd/yyyy are the month, slash and day.
        dateField.setTag(dateInString.substring(0, 5));
        // The base confirm handling runs only after the field is updated.
        super.onPositiveActionClicked(fragment);
    }
}
