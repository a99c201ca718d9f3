package unnamed;

/**
 * The delayed chat search: page 1 for the text typed, once typing has paused.
 */
public class ChatSearchRunnable implements Runnable {
    public final ChatSearchListener listener;
    public final String query;

    public ChatSearchRunnable(ChatSearchListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        listener.fragment.getChatCustomer(true, 1, query);
    }
}
