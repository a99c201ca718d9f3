/*
 * A tag entry for lists, with id, name, item count and display color. The fields are public and
 * also have getters and setters, and both routes read and write the same fields. A new entry has
 * empty strings and a count of zero.
 */
package com.brideza.enterprise.model;

public class TagListItem {
	
	public String 		tag_id = "";
	public String 		tag_name = "";
	public int 		item_count = 0;
	public String 		display_color = "";

	public TagListItem() {
		
	}
	
	/**
	 * Leaves item_count at 0 and display_color empty.
	 */
	public TagListItem(String tag_id, String tag_name) {
		this.tag_id = tag_id;
		this.tag_name = tag_name;
	}

	public String getDisplay_color() {
		return display_color;
	}

	public int getItem_count() {
		return item_count;
	}

	public String getTag_id() {
		return tag_id;
	}

	public String getTag_name() {
		return tag_name;
	}

	public void setDisplay_color(String display_color) {
		this.display_color = display_color;
	}

	public void setItem_count(int item_count) {
		this.item_count = item_count;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public void setTag_name(String tag_name) {
		this.tag_name = tag_name;
	}
	

}
