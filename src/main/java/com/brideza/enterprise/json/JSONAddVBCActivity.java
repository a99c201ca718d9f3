/*
 * Reply to adding an activity: result flags and codes plus the created ActivityItem, non-null by
 * default.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ActivityItem;

public class JSONAddVBCActivity{
	public boolean success= false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public ActivityItem vbcActivity = new ActivityItem();
	
}
