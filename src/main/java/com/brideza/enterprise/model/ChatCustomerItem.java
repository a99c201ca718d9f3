/*
 * Holds one entry of a chat list as plain public fields, and exposes a getter and setter pair for
 * most of them. No method here checks or derives anything, so callers can read and write the same
 * state either through the accessors or directly on the public fields, and both see the same
 * values. Every String starts as "" except is_mute, which starts as "0". statusType starts as
 * null.
 */
package com.brideza.enterprise.model;

import com.brideza.enterprise.xmpp.StatusMode;

public class ChatCustomerItem  
{

	/**
	 * These fields default to "" rather than null, so string calls on a fresh item do not throw;
	 * dates and flags such as is_active are kept as text, not parsed.
	 */
	public String 			display_name="",first_name="",last_name="",company_name="",job_title="",display_icon="",
			item_type="",item_id="",create_date="",order_display_name="",is_active="",chat_id="",last_chat_date="";
	/**
	 * is_mute is text, not a boolean, and defaults to "0"; comparisons must use string equality
	 * against the same encoding. lst_chat_contact_id has a getter but no setter, so it is changed
	 * only through the public field.
	 */
	public String  		is_mute="0",email="",lst_text="",lst_chat_user_id="",lst_chat_contact_id="",statusText="",avatar_image="";
	/**
	 * Plain int counter starting at 0; nothing here stops it from going negative or wrapping on
	 * overflow.
	 */
	public int             unread_msg_count=0;
	/**
	 * Defaults to false and is changed only through setGroupChat or the public field.
	 */
	public boolean groupChat=false;
	/**
	 * Starts as null, unlike the String fields, so getStatusType returns null until a status is
	 * assigned.
	 */
	public StatusMode      statusType = null;
	
	public String getAvatar_image() {
		return avatar_image;
	}
	public String getChat_id() {
		return chat_id;
	}
	public String getCompany_name() {
		return company_name;
	}
	public String getCreate_date() {
		return create_date;
	}
	public String getDisplay_icon() {
		return display_icon;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public String getEmail() {
		return email;
	}
	public String getFirst_name() {
		return first_name;
	}
	public String getIs_active() {
		return is_active;
	}
	public String getIs_mute() {
		return is_mute;
	}
	public String getItem_id() {
		return item_id;
	}
	public String getItem_type() {
		return item_type;
	}
	public String getJob_title() {
		return job_title;
	}
	public String getLast_chat_date() {
		return last_chat_date;
	}
	public String getLast_name() {
		return last_name;
	}
	public String getLst_chat_contact_id() {
		return lst_chat_contact_id;
	}
	public String getLst_chat_user_id() {
		return lst_chat_user_id;
	}
	public String getLst_text() {
		return lst_text;
	}
	public String getOrder_display_name() {
		return order_display_name;
	}
	public String getStatusText() {
		return statusText;
	}
	/**
	 * May return null, because statusType is never initialised to a StatusMode value in this
	 * class.
	 */
	public StatusMode getStatusType() {
		return statusType;
	}
	public int getUnread_msg_count() {
		return unread_msg_count;
	}
	public boolean isGroupChat() {
		return groupChat;
	}
	public void setAvatar_image(String avatar_image) {
		this.avatar_image = avatar_image;
	}
	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public void setCreate_date(String create_date) {
		this.create_date = create_date;
	}
	public void setDisplay_icon(String display_icon) {
		this.display_icon = display_icon;
	}
	public void setDisplay_name(String display_name) {
		this.display_name = display_name;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}
	public void setGroupChat(boolean groupChat) {
		this.groupChat = groupChat;
	}
	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}
	public void setIs_mute(String is_mute) {
		this.is_mute = is_mute;
	}
	public void setItem_id(String item_id) {
		this.item_id = item_id;
	}
	public void setItem_type(String item_type) {
		this.item_type = item_type;
	}
	public void setJob_title(String job_title) {
		this.job_title = job_title;
	}
	public void setLast_chat_date(String last_chat_date) {
		this.last_chat_date = last_chat_date;
	}
	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}
	public void setLst_chat_user_id(String lst_chat_user_id) {
		this.lst_chat_user_id = lst_chat_user_id;
	}
	public void setLst_text(String lst_text) {
		this.lst_text = lst_text;
	}
	public void setOrder_display_name(String order_display_name) {
		this.order_display_name = order_display_name;
	}
	public void setStatusText(String statusText) {
		this.statusText = statusText;
	}
	public void setStatusType(StatusMode statusType) {
		this.statusType = statusType;
	}
	public void setUnread_msg_count(int unread_msg_count) {
		this.unread_msg_count = unread_msg_count;
	}
	
	
	
}
