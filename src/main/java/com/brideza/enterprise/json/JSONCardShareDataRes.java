/*
 * Card share-data reply: result codes, token, generated URL, invite code, share link id, intro
 * button text and an optional custom template.
 */
package com.brideza.enterprise.json;

public class JSONCardShareDataRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public String card_token = "";
	public String generated_url = "";	
	public String invite_code = "";
	public String share_link_id = "";
	public String intro_button = "";
	
	/**
	 * Starts null, unlike the other fields, so test it before reading its subject or body.
	 */
	public CustomTemplateClass custom_template;
	public class CustomTemplateClass{
		public String id = "";
		public String subject = "";
		public String body = "";
	}
}
