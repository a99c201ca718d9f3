/*
 * Time picker builder that writes the chosen time into a TextView. The visible text follows
 * Global.is24HourFormat, while the tag always holds the 24-hour HH:mm form. The neutral button
 * clears both.
 */
package unnamed;

import android.widget.TextView;

import com.brideza.enterprise.activity.Global;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.TimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class TimePickerTextBuilder extends TimePickerDialog.Builder
{
    public final TextView textView;
    
    public TimePickerTextBuilder(final int n, final int n2, final int n3, final TextView textView) {
        super(n, n2, n3);
        this.textView = textView;
    }
    
    @Override
    public void onNegativeActionClicked(final DialogFragment dialogFragment) {
        super.onNegativeActionClicked(dialogFragment);
    }
    
    @Override
    public void onNeutralActionClicked(final DialogFragment dialogFragment) {
        super.onNeutralActionClicked(dialogFragment);
        this.textView.setText((CharSequence)"");
        this.textView.setTag((Object)"");
    }
    
    @Override
    public void onPositiveActionClicked(final DialogFragment dialogFragment) {
        final TimePickerDialog timePickerDialog = (TimePickerDialog)dialogFragment.getDialog();
        // Example: 14:05 shows as "14:05" in 24-hour mode and as "02:05 PM" otherwise, with the
        // marker depending on the locale; the tag is "14:05" either way.
        this.textView.setText((CharSequence)timePickerDialog.getFormattedTime(Global.is24HourFormat ? new SimpleDateFormat("HH:mm", Locale.getDefault()) : new SimpleDateFormat("hh:mm a", Locale.getDefault())));
        this.textView.setTag((Object)timePickerDialog.getFormattedTime(new SimpleDateFormat("HH:mm", Locale.getDefault())));
        // The text and tag are set before the superclass handler runs.
        super.onPositiveActionClicked(dialogFragment);
    }
}
