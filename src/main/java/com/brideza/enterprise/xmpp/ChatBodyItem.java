package com.brideza.enterprise.xmpp;

public class ChatBodyItem {
    public String bodyMsg = "";
    public String sDateTime= "";
    public String senderID = "";
    public String senderName = "";
    public boolean isGroupChat = false;

    public ChatBodyItem(String bodyMsg, String sDateTime, String senderID, String senderName, boolean isGroupChat) {
        this.bodyMsg = bodyMsg;
        this.sDateTime = sDateTime;
        this.senderID = senderID;
        this.senderName = senderName;
        this.isGroupChat = isGroupChat;
    }
}
