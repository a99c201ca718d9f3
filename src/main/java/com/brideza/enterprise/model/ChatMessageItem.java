/*
 * Holds one chat message as public String fields defaulting to "", and adds three helpers that
 * derive values from them through Global, Jid and GetURL. getDateTime parses created_at, isMine
 * compares the sender, and isGroupChat inspects the recipient address.
 */
package com.brideza.enterprise.model;

import com.brideza.enterprise.activity.GetURL;
import com.brideza.enterprise.activity.Global;
import com.brideza.enterprise.xmpp.Jid;

import java.util.Date;

public class ChatMessageItem 
{
	public String id="",message_id="",conversation_id="",from_jid="",from_jid_resource="",to_jid="",ChannelId="",channel_name="",
			to_jid_resource="",sent_date="",stanza="",msg_body="",from_id="",to_id="",subject="",created_at="",created_dt="";
	public String is_channel="";


	/**
	 * Parses created_at with the minute-precision pattern "yyyy-MM-dd HH:mm" through
	 * Global.getStrToDate; the result for a value in another format, or an empty one, depends on
	 * that helper.
	 */
	public Date getDateTime() 
	{
		return  Global.getStrToDate("yyyy-MM-dd HH:mm",created_at);
	}
	
	/**
	 * Checks Global.isDataExist on from_jid first, so Jid.getName is only reached when that check
	 * passes; the item is mine when the name Jid.getName returns equals myId exactly, and matching
	 * is case-sensitive.
	 */
	public boolean isMine(String myId)
	{
		return Global.isDataExist(from_jid)&& Jid.getName(from_jid).equals(myId);
	}
	
	public boolean isGroupChat()
	{
		// The group test is a substring match: to_jid must contain "@conference." followed
		// directly by the host that GetURL.CHAT_URL() returns.
		return Global.isDataExist(to_jid)&& to_jid.contains("@conference."+GetURL.CHAT_URL());
	}
}
