package unnamed;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Builder of the app's error dialog whose message is plain text: a message and one OK button that
 * closes the dialog.
 */
public class ErrorTextDialogBuilder extends SimpleDialog.Builder {

    public ErrorTextDialogBuilder(int styleId) {
        super(styleId);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        // The default handling dismisses the dialog.
        super.onPositiveActionClicked(fragment);
    }
}
