/*
 * Chat-list reply that sorts chats into contacts, groups, anon and other_user lists, each paired
 * with its own more-flag. All four lists start empty and all flags false, so a reply missing one
 * group reads as having none.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ChatCustomerItem;
import com.brideza.enterprise.model.GroupChatItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetChatRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public boolean contacts_more = false;
	public List<ChatCustomerItem> contacts = new ArrayList<ChatCustomerItem>();
	public boolean groups_more = false;
	public List<GroupChatItem> groups = new ArrayList<GroupChatItem>();
	public boolean anon_more = false;
	public List<ChatCustomerItem> anon = new ArrayList<ChatCustomerItem>();
	
	public boolean other_user_more = false;
	public List<ChatCustomerItem> other_user = new ArrayList<ChatCustomerItem>();
	
	
}
