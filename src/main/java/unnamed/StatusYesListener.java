/*
 * Applies a chat status picked in the status dialog in three steps. The status is stored through
 * ChatHelper, then broadcast as an XMPP presence when the shared service connection is live, then
 * shown as the icon of the chat fragment's status menu item.
 */
package unnamed;

import com.brideza.enterprise.dialogs.DialogChatStatus;
import com.brideza.enterprise.fragment.ChatFragment;
import com.brideza.enterprise.xmpp.ChatHelper;
import com.brideza.enterprise.xmpp.MyService;
import com.brideza.enterprise.xmpp.StatusMode;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.packet.Presence;

/**
 * The chosen chat status is stored, announced to the chat server as the user's presence, and
 * shown on the status menu item.
 */
public class StatusYesListener implements DialogChatStatus.clickListener {
    public final ChatFragment fragment;

    public StatusYesListener(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void buttonClicked(StatusMode mode, String text) {
        // The status is stored first and regardless of connectivity, so the choice is kept even
        // when no presence is sent.
        ChatHelper.setChatStatus(fragment.getActivity(), mode, text);

        if (MyService.xmpp != null && MyService.xmpp.getXMPPConnection() != null
                && MyService.xmpp.getXMPPConnection().isConnected()) {
            Presence presence = new Presence(mode.getType());
            presence.setMode(mode.getMode());
            presence.setStatus(text);
            presence.setPriority(24);
            try {
                MyService.xmpp.getXMPPConnection().sendStanza(presence);
            } catch (SmackException.NotConnectedException e) {
                // The connection can drop between the isConnected check and the send. The failure
                // is only logged, and the icon below is still updated.
                e.printStackTrace();
            }
        }

        if (fragment.statusMenuItem != null) {
            fragment.statusMenuItem.setIcon(mode.getStatusIcon());
        }
    }
}
