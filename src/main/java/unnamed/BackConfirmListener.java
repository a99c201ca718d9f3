package unnamed;

import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

/**
 * "Yes" on leaving the note with unsaved edits: closes the note screen, dropping the edits.
 */
public class BackConfirmListener implements DialogConfirm.clickListener {
    public final AddNewNote activity;

    public BackConfirmListener(AddNewNote activity) {
        this.activity = activity;
    }

    @Override
    public void dataEntered(DialogFragment dialog) {
        activity.finish();
    }
}
