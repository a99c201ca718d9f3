/*
 * Holds one broadcast message as five public Strings (id, title, body, photo, creation date), all
 * starting empty, with getters and no setters.
 */
package com.brideza.enterprise.model;

public class BroadcastMsgItem {

	public String broadcast_id,title,body,photo,create_date;


	public BroadcastMsgItem() {

		broadcast_id="";
		title="";
		body="";
		photo="";
		create_date="";
	}

	public String getBody() {
		return body;
	}

	public String getBroadcast_id() {
		return broadcast_id;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getPhoto() {
		return photo;
	}

	public String getTitle() {
		return title;
	}
}
