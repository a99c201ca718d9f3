package unnamed;

import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

/**
 * Builder of the app's titled message dialog: a title, a message and one OK button that closes
 * the dialog.
 */
public class TitleDialogBuilder extends SimpleDialog.Builder {

    public TitleDialogBuilder(int styleId) {
        super(styleId);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        super.onPositiveActionClicked(fragment);
    }
}
