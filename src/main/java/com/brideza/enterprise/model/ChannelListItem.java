/*
 * Holds one channel entry: id, name, description, avatar, privacy and connection flags, display
 * fields, an item id and type, and four int counts. The constructor empties the Strings and zeroes
 * the counts. Every field has a getter, but only is_connect and user_count have setters, so other
 * changes go through the public fields.
 */
package com.brideza.enterprise.model;

public class ChannelListItem {

	public String channel_id,channel_name, description, avatar_image, is_private,is_connect;

	public String display_name,display_icon,item_id,item_type;

	/**
	 * The four counts are ints, so unlike the String fields they start at 0 rather than an empty
	 * string.
	 */
	public int item_count, user_count,request,outgoing;
	
	public String display_color;

	public ChannelListItem() {
		channel_id="";
		channel_name="";
		item_count=0;

		display_color="";
		user_count=0;

		is_private="";
		description="";
		is_connect="";

		display_name="";
		display_icon="";
		item_id="";

		avatar_image="";
		item_type="";
		request=0;
		outgoing=0;
	}

	public String getAvatar_image() {
		return avatar_image;
	}

	public String getChannel_id() {
		return channel_id;
	}

	public String getChannel_name() {
		return channel_name;
	}

	public String getDescription() {
		return description;
	}

	public String getDisplay_color() {
		return display_color;
	}

	public String getDisplay_icon() {
		return display_icon;
	}

	public String getDisplay_name() {
		return display_name;
	}

	public String getIs_connect() {
		return is_connect;
	}

	public String getIs_private() {
		return is_private;
	}

	public int getItem_count() {
		return item_count;
	}

	public String getItem_id() {
		return item_id;
	}

	public String getItem_type() {
		return item_type;
	}

	public int getOutgoing() {
		return outgoing;
	}

	public int getRequest() {
		return request;
	}

	public int getUser_count() {
		return user_count;
	}

	public void setIs_connect(String is_connect) {
		this.is_connect = is_connect;
	}

	public void setUser_count(int user_count) {
		this.user_count = user_count;
	}
}
