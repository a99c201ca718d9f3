/*
 * Holds one member of a rewards network, including parent links and display fields. Access goes
 * through public fields and getters, and myLevel is the only field with a setter.
 */
package com.brideza.enterprise.model;

public class RewardsNetworksItem  
{
	public String first_name="",last_name="",display_name="",user_id="",subscription_type="",
			status="",create_date="",avatar_image="",display_icon="",invite_code="";
	/**
	 * Both ints start at 0; total_child_user changes only through the public field.
	 */
	public int total_child_user=0,myLevel=0;
	
	/**
	 * These extra text fields also default to "". referrals is text, so it must be parsed before
	 * counting.
	 */
	public String device_type="",parent_display_name="",parent_user_id="",color="",status_name="",referrals="";
	
	public String getAvatar_image() {
		return avatar_image;
	}

	public String getColor() {
		return color;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getDevice_type() {
		return device_type;
	}

	public String getDisplay_icon() {
		return display_icon;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public String getFirst_name() {
		return first_name;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public String getLast_name() {
		return last_name;
	}

	public int getMyLevel() {
		return myLevel;
	}

	
	public String getParent_display_name() {
		return parent_display_name;
	}

	public String getParent_user_id() {
		return parent_user_id;
	}

	public String getReferrals() {
		return referrals;
	}

	public String getStatus() {
		return status;
	}

	public String getStatus_name() {
		return status_name;
	}
	
	public String getSubscription_type() {
		return subscription_type;
	}

	public int getTotal_child_user() {
		return total_child_user;
	}

	public String getUser_id() {
		return user_id;
	}

	/**
	 * Stores any int unchanged; nothing checks it against total_child_user or any range.
	 */
	public void setMyLevel(int myLevel) {
		this.myLevel=myLevel;
	}

}
