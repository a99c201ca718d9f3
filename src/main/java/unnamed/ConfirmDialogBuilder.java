/*
 * Relays the three buttons of a SimpleDialog to optional listeners stored on DialogConfirm; each
 * listener runs after the builder's default handling.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

public class ConfirmDialogBuilder extends SimpleDialog.Builder{
    public final DialogConfirm confirm;
    public ConfirmDialogBuilder(DialogConfirm confirm, int themeResId) {
        super(themeResId);
        this.confirm=confirm;
    }


    @Override
    public void onNegativeActionClicked(DialogFragment fragment) {
        super.onNegativeActionClicked(fragment);
        // A missing listener leaves only the default handling; a listener that is set receives the
        // dialog fragment that was clicked.
        if(DialogConfirm.getNoClickListener(confirm)!=null)
            DialogConfirm.getNoClickListener(confirm).dataEntered(fragment);
    }

    @Override
    public void onNeutralActionClicked(DialogFragment fragment) {
        super.onNeutralActionClicked(fragment);
        if(DialogConfirm.getNeutralClickListener(confirm)!=null)
            DialogConfirm.getNeutralClickListener(confirm).dataEntered(fragment);
    }

    @Override
    public void onPositiveActionClicked(DialogFragment fragment) {
        super.onPositiveActionClicked(fragment);
        // The getter is called again for the call instead of being cached, so whatever
        // DialogConfirm holds at that moment receives the click.
        if(DialogConfirm.getYesClickListener(confirm)!=null)
            DialogConfirm.getYesClickListener(confirm).dataEntered(fragment);
    }
}
