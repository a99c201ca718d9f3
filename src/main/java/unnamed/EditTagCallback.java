package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.brideza.enterprise.connection.ConnectionListener;
import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.brideza.enterprise.dialogs.GlobalDialogs;

/**
 * The tag was renamed and the chosen contacts added to it: the tag is loaded again, and GetTagCallback hands
 * it with its users to the dialog's listener.
 */
public class EditTagCallback implements ConnectionListener {
    public final DialogCreateTag dialog;

    public EditTagCallback(DialogCreateTag dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(String result) {
        DialogCreateTag.loadTagById(dialog, dialog.tagItem.getTag_id());
    }

    @Override
    public void onError(String error) {
        GlobalDialogs.showErrorDialog((FragmentActivity) DialogCreateTag.getHostActivity(dialog), error, true);
    }
}
