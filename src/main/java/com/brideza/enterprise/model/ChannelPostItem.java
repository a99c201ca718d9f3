/*
 * Holds one channel post as eight public Strings: ids, title, description, creation date, a user
 * total, and a type name and code. All start empty and are read through getters.
 */
package com.brideza.enterprise.model;

public class ChannelPostItem {

	/**
	 * total_users is kept as a String, not a number, so any counting code has to parse it.
	 */
	public String broadcast_id,title,description,create_date,GrpId,total_users,type_name,type_code;

	public ChannelPostItem() {
		broadcast_id="";
		title="";
		description="";
		create_date="";
		GrpId="";
		total_users="";
		type_name="";
		type_code="";
	}

	public String getBroadcast_id() {
		return broadcast_id;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getDescription() {
		return description;
	}

	public String getGrpId() {
		return GrpId;
	}

	public String getTitle() {
		return title;
	}

	public String getTotal_users() {
		return total_users;
	}

	public String getType_code() {
		return type_code;
	}

	public String getType_name() {
		return type_name;
	}
}
