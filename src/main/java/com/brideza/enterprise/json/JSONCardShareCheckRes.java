/*
 * Reply to a card share check: result codes plus card token, generated and short URLs, invite code
 * and share link id.
 */
package com.brideza.enterprise.json;

public class JSONCardShareCheckRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public String card_token = "";
	public String generated_url = "";	
	public String invite_code = "";
	public String share_link_id = "";
	public String short_url = "";
}
