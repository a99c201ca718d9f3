package com.brideza.enterprise.json;

public class JSONCardShareData{
	
	public String share_link_id = "";
	/**
	 * Unlike its neighbours, campaign_id has no default and stays null.
	 */
	public String campaign_id;
	public String send_type = "";

	/**
	 * Read from the share-data reply. Without initializers they stay null, so Gson leaves them out
	 * of the request.
	 */
	public String status, share_link, message_user;

	public String getStatus() {
		return status;
	}

	public String getShare_link() {
		return share_link;
	}

	public String getMessage_user() {
		return message_user;
	}
}
