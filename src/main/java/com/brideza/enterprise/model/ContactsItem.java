/*
 * Holds one contact's details as public fields, mostly text, plus four int counters. Two
 * constructors exist: the no-argument one leaves every default in place, and the four-argument one
 * fills a few fields and fixes the item type. getUser_id and getItem_id read the same field.
 * Setters exist for only a handful of fields; the rest change only through the public fields.
 */
package com.brideza.enterprise.model;

public class ContactsItem  
{

	/**
	 * All text fields default to "". create_date, order_date and is_active are stored as text, not
	 * parsed types.
	 */
	public String 			display_name="",first_name="",last_name="",company_name="",job_title="",display_icon="",
							item_type="",item_id="",order_date="",create_date="",order_display_name="",is_active="",
							campaignId="";
	/**
	 * unread_msg is a String here, not an int as in the counter fields, so callers must parse it
	 * before doing arithmetic.
	 */
	public String  		email="",phone="",unread_msg="",follow_up_date="",device_type="",date_of_birth="", facebook_url="", twitter_url="", linkedin_url="",
							skype_url="", whatsapp_url="", gender="",is_admin="",lst_chat_contact_id="";
	/**
	 * Counters start at 0 and have no bounds checks.
	 */
	public int             total_count=0,total_followup=0,overdue_followup=0,follow_up24=0;
	public String avatar_image="";
	
	/**
	 * This accessor pair reads and writes the field campaignId, although its name says
	 * m_campaign_id.
	 */
	public String getM_campaign_id() {
		return campaignId;
	}

	public void setM_campaign_id(String campaignId) {
		this.campaignId = campaignId;
	}

	/**
	 * Leaves every field at its declared default: "" for text, 0 for the counters.
	 */
	public ContactsItem()
	{
		
	}
	   
	/**
	 * Sets item_type to the fixed code "u" whatever the arguments are. Every field not passed in
	 * keeps its "" or 0 default, for example first_name, phone and the counters.
	 */
	public ContactsItem(String avatar_image,
		String display_name,String item_id,String email)
	{
		this.avatar_image=avatar_image;
		this.display_name=display_name;
		this.item_id=item_id;
		this.item_type= "u";
		this.email=email;
	}
	
	public String getAvatar_image() {
		return avatar_image;
	}

	public void setAvatar_image(String avatar_image) {
		this.avatar_image = avatar_image;
	}

	public String getLst_chat_contact_id() {
		return lst_chat_contact_id;
	}

	public String getFacebook_url() {
		return facebook_url;
	}

	public String getTwitter_url() {
		return twitter_url;
	}

	public String getLinkedin_url() {
		return linkedin_url;
	}

	public String getSkype_url() {
		return skype_url;
	}

	public String getWhatsapp_url() {
		return whatsapp_url;
	}

	public String getUnread_msg() {
		return unread_msg;
	}
	
	public String getGender() {
		return gender;
	}

	public String getDate_of_birth() {
		return date_of_birth;
	}

	public String getDevice_type() {
		return device_type;
	}

	public int getFollow_up24() {
		return follow_up24;
	}

	public String getFollow_up_date() {
		return follow_up_date;
	}
	
	public void setFollow_up_date(String follow_up_date) {
		this.follow_up_date=follow_up_date;
	}

	public int getOverdue_followup() {
		return overdue_followup;
	}
	

	public int getTotal_followup() {
		return total_followup;
	}

	public void setTotal_followup(int total_followup) {
		this.total_followup=total_followup;
	}
	
	public String getCompany_name() {
		return company_name;
	}
	
	public String getCreate_date() {
		return create_date;
	}
	
	
	public String getDisplay_icon() {
		return display_icon;
	}
	public void setDisplay_icon(String display_icon) {
		this.display_icon=display_icon;
	}
	
	public String getDisplay_name() {
		return display_name;
	}
	public String getEmail() {
		return email;
	}
	public String getFirst_name() {
		return first_name;
	}
	public String getIs_active() {
		return is_active;
	}
	public String getItem_id() {
		return item_id;
	}

	// A user's item id is its user id.
	public String getUser_id() {
		return item_id;
	}
	public String getItem_type() {
		return item_type;
	}
	public String getJob_title() {
		return job_title;
	}
	
	public String getLast_name() {
		return last_name;
	}
	
	public String getOrder_date() {
		return order_date;
	}
	public String getOrder_display_name() {
		return order_display_name;
	}

	public String getPhone() {
		return phone;
	}

	
}
