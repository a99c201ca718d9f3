/*
 * Chat-contact reply: result codes, one contact, a list of users of the same type and a message
 * item, all non-null by default.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ContactsItem;
import com.brideza.enterprise.model.MsgItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetChatterContactRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public ContactsItem  contact= new ContactsItem();
	public List<ContactsItem> users = new ArrayList<ContactsItem>();
	public MsgItem msg = new MsgItem();
	
	
}
