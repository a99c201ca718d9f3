package com.brideza.enterprise.json;

/**
 * Every field starts as an empty string, never null.
 */
public class JSONCardShareCheck{
	public String item_id = "";
	public String item_type = "";
	public String url = "";
	public String type = "";
	public String invite_link_id = "";
	
}
