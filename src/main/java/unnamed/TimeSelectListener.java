/*
 * Turns the label chosen in the time dialog into a minute count on the activity fragment, then
 * closes the dialog.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogString;
import com.brideza.enterprise.fragment.ActivityFragment;

public class TimeSelectListener implements DialogString.clickListener {
    public final ActivityFragment fragment;
    public final DialogString dlgTimeSelect;

    public TimeSelectListener(ActivityFragment context, DialogString paramDialogString) {
        this.fragment = context;
        this.dlgTimeSelect = paramDialogString;
    }

    @Override
    public void buttonClicked(String paramString) {
        byte b = -1;
        // The hash narrows the case and equals confirms it, so a different string with the same
        // hash still stays at -1.
        switch (paramString.hashCode()) {
            case -1344775453:
                if (paramString.equals("15 minutes")) b = 0;
                break;
            case -1290464740:
                if (paramString.equals("30 minutes")) b = 1;
                break;
            case 1435589747:
                if (paramString.equals("1 hour")) b = 2;
                break;
        }
        switch (b) {
            // Any label other than the three known ones sets 1440 minutes, which is 24 × 60, a
            // full day.
            default:
                ActivityFragment.setTimeMinutes(this.fragment, 1440);
                this.dlgTimeSelect.dismiss();
                return;

            case 0:
                // The three known labels map to 15, 30 and 60 minutes.
                ActivityFragment.setTimeMinutes(this.fragment, 15);
                this.dlgTimeSelect.dismiss();
                return;

            case 1:
                ActivityFragment.setTimeMinutes(this.fragment, 30);
                this.dlgTimeSelect.dismiss();
                return;

            case 2:
                ActivityFragment.setTimeMinutes(this.fragment, 60);
                this.dlgTimeSelect.dismiss();
                return;
        }
    }
}
