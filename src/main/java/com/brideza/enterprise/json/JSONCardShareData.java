package com.brideza.enterprise.json;

public class JSONCardShareData{
	
	public String share_link_id = "";
	/**
	 * Unlike its neighbours, campaign_id has no default and stays null.
	 */
	public String campaign_id;
	public String send_type = "";
	
}
