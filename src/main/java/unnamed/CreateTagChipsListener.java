/*
 * Listens to the chips input of DialogCreateTag. Adding or removing a chip passes the dialog's
 * contact adapter to reloadAdapter, and typed text is debounced before a TagTextUpdater runs with
 * it.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.brideza.enterprise.dialogs.DialogCreateTag;
import com.doodle.android.chips.ChipsView;

public class CreateTagChipsListener implements ChipsView.ChipsListener {
    public final DialogCreateTag tagDialog;
    public Handler handler;
    public Runnable pendingSearch;

    public CreateTagChipsListener(DialogCreateTag tagDialog) {
        this.tagDialog = tagDialog;
        // The handler is bound to the main looper, so the delayed runnable runs on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onChipAdded(ChipsView.Chip chip) {
        DialogCreateTag.ContactAdapter adapter = null;
        adapter.reloadAdapter(DialogCreateTag.getContactAdapter(tagDialog));
    }

    @Override
    public void onChipDeleted(ChipsView.Chip chip) {
        DialogCreateTag.ContactAdapter adapter = null;
        adapter.reloadAdapter(DialogCreateTag.getContactAdapter(tagDialog));
    }

    @Override
    public void onTextChanged(CharSequence text) {
        // Cancelling the pending runnable first means only the last text typed within 1000 ms is
        // acted on. Typing "a" then "ab" quickly runs the updater once, with "ab".
        handler.removeCallbacks(pendingSearch);
        pendingSearch = new TagTextUpdater(this, text);
        handler.postDelayed(pendingSearch, 1000);
    }

    @Override
    public boolean onInputNotRecognized(String text) {
        return false;
    }
}
