/*
 * Request body for a tag: a null id, name, colour and a list of tagged users that starts empty.
 */
package com.brideza.enterprise.json;

import java.util.ArrayList;

public class JSONAddTag{
	public String tag_id;
	public String tag_name = "";
	public String color = "";
	public ArrayList<JSONIdType> users = new ArrayList<JSONIdType>();
	
	
}
