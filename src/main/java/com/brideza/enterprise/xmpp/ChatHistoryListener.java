package com.brideza.enterprise.xmpp;

import org.jivesoftware.smack.packet.Stanza;

public class ChatHistoryListener {
    public HistoryStanzaListener listener;

    public static ChatHistoryListener instance = null;

    public static ChatHistoryListener getInstance(){
        if (instance == null) {
            instance = new ChatHistoryListener();
        }
        return instance;
    }

    public interface HistoryStanzaListener {
        void stanzaListener(Stanza stanza);
    }

    public void setListener(HistoryStanzaListener listener) {
        this.listener = listener;
    }

    public void setStanzaListener(Stanza stanza) {
        HistoryStanzaListener listener = this.listener;
        if (listener != null) {
            listener.stanzaListener(stanza);
        }
    }
}
