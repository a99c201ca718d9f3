package unnamed;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Builder of the app's error dialog whose message comes from a string resource: a message and one OK button that
 * closes the dialog.
 */
public class ErrorResDialogBuilder extends SimpleDialog.Builder {

    public ErrorResDialogBuilder(int styleId) {
        super(styleId);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // The default handling dismisses the dialog.
        super.onPositiveActionClicked(fragment);
    }
}
