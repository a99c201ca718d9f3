/*
 * Holds a message-status response as public String fields defaulting to "", with getters for only
 * some of them.
 */
package com.brideza.enterprise.model;

public class MsgItem 
{
	/**
	 * Fields without a getter, such as untrackable_link, isRetMsgCode and custom_template_id, are
	 * read through the public fields; flags such as is_connect are text, not booleans.
	 */
	public String 		 conn_user_id="",conn_user_status="",is_connect="",is_owner="",is_private="",
			                item_id="",display_name="",untrackable_link = "",isRetMsgCode="",avatar_image="",
			                IsContactId="",IsNotConnAccount="",IsLastChatId="",custom_template_id="";

	public String getDisplay_name() {
		return display_name;
	}

	public String getIs_connect() {
		return is_connect;
	}

	public String getIs_owner() {
		return is_owner;
	}

	public String getIs_private() {
		return is_private;
	}

	public String getItem_id() {
		return item_id;
	}
	
	public String getIsLastChatId() {
		return IsLastChatId;
	}

	public String getAvatar_image() {
		return avatar_image;
	}
	
	
}
