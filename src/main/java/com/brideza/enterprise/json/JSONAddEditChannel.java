/*
 * Request body for adding or editing a channel; every field starts null.
 */
package com.brideza.enterprise.json;

public class JSONAddEditChannel{
	public String channel_id;
	public String channel_name;
	public String description;
	public String is_private;
}
