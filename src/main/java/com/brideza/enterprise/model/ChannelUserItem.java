/*
 * Holds one channel member as ten public Strings: avatar, item id and type, display icon and name,
 * connect date, email, phone, status name and active flag, all starting empty. Getters read them
 * back, and setIs_active is the only setter.
 */
package com.brideza.enterprise.model;

public class ChannelUserItem {

	public String avatar_image,item_id,item_type,display_icon,
        display_name,connect_date, email, phone, status_name, is_active;

    public ChannelUserItem() {
        avatar_image = "";
        item_id = "";
        item_type = "";
        display_icon = "";
        display_name = "";
        connect_date = "";
        email = "";
        phone = "";
        status_name = "";
        is_active = "";
    }

	public String getAvatar_image() {
		return avatar_image;
	}

	public String getConnect_date() {
		return connect_date;
	}

	public String getDisplay_icon() {
		return display_icon;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public String getEmail() {
		return email;
	}

	public String getIs_active() {
		return is_active;
	}

	/**
	 * getUser_id below reads this same field, so both getters always return the same value and a
	 * change to item_id shows in both.
	 */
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

	public String getPhone() {
		return phone;
	}


	public String getStatus_name() {
		return status_name;
	}

	public void setIs_active(String is_active) {
		this.is_active = is_active;
	}
}
