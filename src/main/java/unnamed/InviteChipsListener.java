/*
 * Chip input listener for DialogInviteChannel. Text edits are debounced on the main looper, so
 * only the last edit within a second schedules an InviteSearchRunnable, and input that is not
 * recognized gets false back.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.brideza.enterprise.dialogs.DialogInviteChannel;
import com.doodle.android.chips.ChipsView;

public class InviteChipsListener implements ChipsView.ChipsListener {
    public final DialogInviteChannel channelDialog;
    /**
     * This handler is bound to the main looper, so the delayed search runs on the UI thread
     * whichever thread calls onTextChanged.
     */
    public Handler handler;
    /**
     * Holds the pending search, if there is one; it stays null until the first text change.
     */
    public Runnable searchRunnable;

    public InviteChipsListener(DialogInviteChannel channelDialog) {
        this.channelDialog = channelDialog;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onChipDeleted(ChipsView.Chip chip) {
        ((DialogInviteChannel.ChipsCallback) null).onChipsChanged(DialogInviteChannel.getAdapter(channelDialog));
    }

    @Override
    public void onTextChanged(CharSequence text) {
        // Debounce: only the last text change within one second is handled
        handler.removeCallbacks(searchRunnable);
        searchRunnable = new InviteSearchRunnable(this, text);
        // For example, edits at 0 ms and 400 ms leave only the second search pending, and it runs
        // at about 1400 ms.
        handler.postDelayed(searchRunnable, 1000L);
    }

    @Override
    public void onChipAdded(ChipsView.Chip newChip) {
        ((DialogInviteChannel.ChipsCallback) null).onChipsChanged(DialogInviteChannel.getAdapter(channelDialog));
    }

    @Override
    public boolean onInputNotRecognized(String text) {
        return false;
    }
}
