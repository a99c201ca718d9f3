package unnamed;

/**
 * The delayed contact search of the group-chat invite box, once typing has paused.
 */
public class DelayedSearchRunnable implements Runnable {
    public final InviteChipsListener2 listener;
    public final CharSequence text;

    public DelayedSearchRunnable(InviteChipsListener2 listener, CharSequence text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        listener.chat.loadChatters(text.toString());
    }
}
