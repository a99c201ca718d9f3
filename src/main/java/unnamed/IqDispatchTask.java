package unnamed;

import com.brideza.enterprise.xmpp.ChatHistoryListener;
import com.brideza.enterprise.xmpp.MyXMPPConnection;

import org.jivesoftware.smack.packet.Stanza;

/**
 * Hands an incoming IQ (such as a history answer) to the chat history listener, on the main
 * thread.
 */
public class IqDispatchTask implements Runnable {
    public final MyXMPPConnection.IncomingStanzaListener listener;
    public final Stanza packet;

    public IqDispatchTask(MyXMPPConnection.IncomingStanzaListener listener, Stanza packet) {
        this.listener = listener;
        this.packet = packet;
    }

    @Override
    public void run() {
        ChatHistoryListener.getInstance().setStanzaListener(packet);
    }
}
