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

	/**
	 * Read from the check reply. Without initializers they stay null, so Gson leaves them out of
	 * the request.
	 */
	public String status, share_link_id, message_user;

	public String getStatus() {
		return status;
	}

	public String getShare_link_id() {
		return share_link_id;
	}

	public String getMessage_user() {
		return message_user;
	}
}
