/*
 * Profile record for the signed-in account, with every field kept as a string, including dates,
 * the private flag and time zone data. All fields default to empty. AddContactTutFragment reads
 * display_name, company_name, job_title and email from it to prefill the contact form.
 */
package com.brideza.enterprise.model;

public class UserInfo {
	
	public String 			account_id = "";
	public String 			email = "";
	public String 			display_name = "";
	public String 			first_name = "";
	public String 			last_name = "";
	public String 			is_private = "";
	public String 			company_name = "";
	public String 			job_title = "";
	public String 			birthday = "";
	public String 			timezone_value = "";
	public String 			timezone_country = "";
	public String 			timezone_name = "";
	public String 			timezone_hour = "";
	public String 			gender = "";
	public String 			website = "";
	public String 			registered_site = "";
	public String 			created_date = "";
	public String 			modified_date = "";
	public String 			invite_code = "";
	public String 			avatar_img = "";
	public String 			youtube_id = "";
	public String 			back_office_url = "";
	public String 			facebook_url = "";
	public String 			twitter_url = "";
	public String 			linkedin_url = "";
	public String 			display_icon = "";

	
	public UserInfo() {
		
	}




}
