/*
 * Text watcher on the new-channel dialog's name field; only afterTextChanged does any work.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.brideza.enterprise.dialogs.DialogNewChannel;

/**
 * Every edit of the channel name re-checks whether Save may be enabled.
 */
public class ChannelNameWatcher implements TextWatcher {
    public final DialogNewChannel dialog;

    public ChannelNameWatcher(DialogNewChannel dialog) {
        this.dialog = dialog;
    }

    /**
     * Required by TextWatcher but unused.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called once the edit is in the Editable, so validation reads the updated name.
        dialog.validateInput();
    }
}
