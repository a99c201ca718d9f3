package com.brideza.enterprise.xmpp;

import java.util.Locale;

import org.jxmpp.util.XmppStringUtils;

public class Jid {

    public static String getName(String jid) {
        return jid == null ? null : XmppStringUtils.parseLocalpart(jid.toLowerCase(Locale.US));
    }

    public static String getServer(String jid) {
        return jid == null ? null : XmppStringUtils.parseDomain(jid.toLowerCase(Locale.US));
    }

    public static String getStringPrep(String jid) {
        return jid == null ? null : jid.toLowerCase(Locale.US);
    }

    public static String getBareAddress(String jid) {
        return jid == null ? null : XmppStringUtils.parseBareJid(jid.toLowerCase(Locale.US));
    }

    public static String getResource(String jid) {
        return jid == null ? null : XmppStringUtils.parseResource(jid);
    }
}
