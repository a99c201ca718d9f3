/*
 * Reply to adding a group; success starts false and the codes at -1, so an unfilled reply reads as
 * failed.
 */
package com.brideza.enterprise.json;

public class JSONAddGroupRes{
	public boolean success= false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public String room_name = "";
	public String action_type = "";
	public int member_count = 0;
	
}
