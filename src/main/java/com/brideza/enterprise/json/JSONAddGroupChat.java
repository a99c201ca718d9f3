/*
 * Request body for a group chat: id, subject and the member list, which starts empty.
 */
package com.brideza.enterprise.json;

import java.util.ArrayList;

public class JSONAddGroupChat{
	public String group_id = "";
	public String subject = "";
	public ArrayList<JSONGroupUsers> users = new ArrayList<JSONGroupUsers>();
	
	
}
