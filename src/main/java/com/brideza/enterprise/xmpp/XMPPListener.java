/*
 * Holds a single, lazily created listener slot that forwards raw stanzas to whichever
 * XMPPStanzaListener was registered last. Stanzas that arrive while no listener is set are
 * dropped.
 */
package com.brideza.enterprise.xmpp;

import org.jivesoftware.smack.packet.Stanza;

public class XMPPListener {
    public XMPPStanzaListener listener;

    public static XMPPListener instance;

    public static XMPPListener getInstance() {
        if (instance == null) {
            instance = new XMPPListener();
        }
        return instance;
    }

    public XMPPListener() {

    }

    public void setListener(XMPPStanzaListener listener) {
        this.listener = listener;
    }
    public void setStanzaListener(Stanza stanza) {
        // Copied into a local so the null check and the call use the same reference.
        XMPPStanzaListener listener = this.listener;
        if (listener != null) {
            listener.stanzaListener(stanza);
        }
    }

    public interface XMPPStanzaListener {
        void stanzaListener(Stanza stanza);
    }
}
