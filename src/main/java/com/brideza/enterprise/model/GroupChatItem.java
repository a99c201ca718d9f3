/*
 * Holds one group-chat list entry; the only constructor takes an id and a name and fills in the
 * rest.
 */
package com.brideza.enterprise.model;

import com.brideza.enterprise.activity.Global;

public class GroupChatItem 
{
	public String 			grp_id="",item_id="",display_name="",display_icon="",is_admin="",lst_text="",last_chat_date="",
			                item_type="",lst_chat_user="",lst_chat_user_id="";
	public String  		is_mute="0";
    public int             unread_msg_count=0,member_count=0;
    
    
 
	/**
	 * Fixes item_type to "g" and stamps last_chat_date with Global.getCurrentDateTime() at
	 * construction time, so a newly built group sorts by the moment it was created.
	 */
	public GroupChatItem(String groupId,String mGroupName) 
	{
		this.item_id=groupId;
		this.item_type="g";
		this.display_name=mGroupName;
		this.last_chat_date=Global.getCurrentDateTime();
	}
	
	
}
