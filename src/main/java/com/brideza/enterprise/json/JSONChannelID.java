/*
 * Request body naming a channel, an item and a status; all fields start null.
 */
package com.brideza.enterprise.json;

public class JSONChannelID {
	public String channel_id;
	public String item_id;
	public String item_type;
	public String status;
}
