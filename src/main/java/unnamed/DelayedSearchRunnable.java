package unnamed;

/**
 * The delayed contact search of the group-chat invite box, once typing has paused.
 */
public class DelayedSearchRunnable implements Runnable {
    public final GroupChatInviteChipsListener listener;
    public final CharSequence text;

    public DelayedSearchRunnable(GroupChatInviteChipsListener listener, CharSequence text) {
        this.listener = listener;
        this.text = text;
    }

    @Override
    public void run() {
        listener.chat.loadChatters(text.toString());
    }
}
