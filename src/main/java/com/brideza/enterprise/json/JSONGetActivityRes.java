/*
 * Activity reply: result flags and codes plus the activity list, which starts empty rather than
 * null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.ActivityItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetActivityRes { 
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public List<ActivityItem> activity = new ArrayList<ActivityItem>();
	

	
	
}
