package unnamed;

import com.brideza.enterprise.dialogs.DialogInviteChannel;

/**
 * The debounced people search of the channel invite dialog, for the last text typed.
 */
public class InviteSearchRunnable implements Runnable {
    public final InviteChipsListener listener;
    public final CharSequence text;

    public InviteSearchRunnable(InviteChipsListener listener, CharSequence text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        DialogInviteChannel dialog = listener.channelDialog;
        dialog.searchText = text.toString();
        dialog.search(dialog.searchText);
    }
}
