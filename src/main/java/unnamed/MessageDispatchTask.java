package unnamed;

import com.brideza.enterprise.activity.ChatActivity;
import com.brideza.enterprise.model.ChatMessageItem;
import com.brideza.enterprise.xmpp.MyXMPPConnection;

/**
 * A message for the open conversation goes into the chat list, on the main thread.
 */
public class MessageDispatchTask implements Runnable {
    public final MyXMPPConnection xmpp;
    public final ChatMessageItem item;

    public MessageDispatchTask(MyXMPPConnection xmpp, ChatMessageItem item) {
        this.xmpp = xmpp;
        this.item = item;
    }

    @Override
    public void run() {
        ChatActivity.addChatData(item);
    }
}
