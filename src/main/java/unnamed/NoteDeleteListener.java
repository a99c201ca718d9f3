package unnamed;

import com.brideza.enterprise.activity.AddNewNote;
import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The note was deleted: the result "0" tells the notes list so, and the screen closes.
 */
public class NoteDeleteListener implements ConnectionListener {
    public final AddNewNote activity;

    public NoteDeleteListener(AddNewNote activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog(activity, error, true);
    }

    @Override
    public void onResult(String result) {
        activity.returnResult("0");
        activity.finish();
    }
}
