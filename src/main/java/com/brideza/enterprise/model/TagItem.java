/*
 * A tag with id, title and item count, all set by its only constructor.
 */
package com.brideza.enterprise.model;

public class TagItem {
	
	public String			id = "";
	public String			title = "";
	public int				item_count = 0;
	
	
	public TagItem(String id, String title, int item_count) {
		this.id = id;
		this.title = title;
		this.item_count = item_count;
	}

}
