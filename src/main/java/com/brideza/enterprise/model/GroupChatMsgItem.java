package com.brideza.enterprise.model;

/**
 * The JSON body of a group chat message: who sent it and the text itself.
 */
public class GroupChatMsgItem {

	public String senderID = "";
	public String senderName = "";
	public String message = "";

	public String getSenderID() {
		return senderID;
	}

	public void setSenderID(String senderID) {
		this.senderID = senderID;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
