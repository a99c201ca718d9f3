/*
 * Chip listener for the tag dialog: adding or deleting a chip passes the dialog's adapter to
 * TagAdapter.reloadData, and typed text is handed to a SearchTextRunnable only after a one-second
 * pause, through a main-looper handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.brideza.enterprise.dialogs.DialogSelectTag;
import com.doodle.android.chips.ChipsView;

public class TagChipsListener implements ChipsView.ChipsListener {

    public final DialogSelectTag tagDialog;
    public Handler handler;
    public Runnable pendingSearch;

    public TagChipsListener(DialogSelectTag tag) {
        this.tagDialog = tag;
        // Bound to the main looper, so delayed searches run on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onChipAdded(ChipsView.Chip chip) {
        ((DialogSelectTag.TagAdapter) null).reloadData(DialogSelectTag.getAdapter(tagDialog));
    }

    @Override
    public void onChipDeleted(ChipsView.Chip chip) {
        ((DialogSelectTag.TagAdapter) null).reloadData(DialogSelectTag.getAdapter(tagDialog));
    }

    @Override
    public void onTextChanged(CharSequence text) {
        // Removing the previous pending search first makes each change restart the 1000 ms wait,
        // so only text left unchanged for a full second is searched.
        handler.removeCallbacks(pendingSearch);
        pendingSearch = new SearchTextRunnable(this, text);
        handler.postDelayed(pendingSearch, 1000);
    }

    @Override
    public boolean onInputNotRecognized(String text) {
        return false;
    }
}
