/*
 * Writes progress text into the dialog's h and i fields when each is set. h gets current over max
 * through the builder's percent format, and i gets both counts through its number format.
 */
package unnamed;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

public class ProgressUpdater implements Runnable {

    public final MaterialDialog dialog;

    public ProgressUpdater(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public void run() {
        if (this.dialog.h != null) {
            // Float division gives a fraction, e.g. 30 of 120 gives 0.25; a max of 0 yields NaN or
            // infinity, not an exception.
            this.dialog.h.setText(this.dialog.builder.progressPercentFormat.format(((float) this.dialog.getCurrentProgress()) / ((float) this.dialog.getMaxProgress())));
        }
        if (this.dialog.i != null) {
            this.dialog.i.setText(String.format(this.dialog.builder.progressNumberFormat, new Object[]{Integer.valueOf(this.dialog.getCurrentProgress()), Integer.valueOf(this.dialog.getMaxProgress())}));
        }
    }
}
