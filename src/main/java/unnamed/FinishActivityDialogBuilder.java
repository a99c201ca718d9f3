/*
 * Simple dialog builder that finishes its DialogActivity after either the positive or the negative
 * action, once the default handling has run.
 */
package unnamed;

import com.brideza.enterprise.activity.DialogActivity;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

public class FinishActivityDialogBuilder extends SimpleDialog.Builder {
    public final DialogActivity activity;

    public FinishActivityDialogBuilder(final DialogActivity activity, int theme) {
        super(theme);
        this.activity = activity;
    }

    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        // The superclass handler runs first, so its dialog handling completes before the activity
        // finishes.
        super.onNegativeActionClicked(fragment);
        activity.finish();
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        super.onPositiveActionClicked(fragment);
        activity.finish();
    }
}
