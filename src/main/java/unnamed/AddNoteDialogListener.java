/*
 * When dataEntered is called, it runs the static AddNewNote.onConfirmed on the activity given at
 * construction. The dialog argument is not used.
 */
package unnamed;

import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.dialogs.DialogConfirm;
import com.rey.material.app.DialogFragment;

public class AddNoteDialogListener implements DialogConfirm.clickListener
{

    public final AddNewNote activity;

    public AddNoteDialogListener(AddNewNote activityP)
    {
        activity = activityP;
    }

    @Override
    public void dataEntered(DialogFragment aDialog) {
        AddNewNote.onConfirmed(activity);
    }
}
