package unnamed;

import com.brideza.enterprise.xmpp.MyXMPPConnection;
import com.brideza.enterprise.xmpp.XMPPListener;

import org.jivesoftware.smack.packet.Stanza;

/**
 * Hands an incoming stanza to the screen listening for chat events (MainActivity), on the main
 * thread.
 */
public class PresenceDispatchTask implements Runnable {
    public final MyXMPPConnection.IncomingStanzaListener listener;
    public final Stanza packet;

    public PresenceDispatchTask(MyXMPPConnection.IncomingStanzaListener listener, Stanza packet) {
        this.listener = listener;
        this.packet = packet;
    }

    @Override
    public void run() {
        XMPPListener.getInstance().setStanzaListener(packet);
    }
}
