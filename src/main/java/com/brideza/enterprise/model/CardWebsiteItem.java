/*
 * Holds one card link with a title, website, type and open_in_tab value.
 */
package com.brideza.enterprise.model;

public class CardWebsiteItem {

	public String title,website,type,open_in_tab;

	public CardWebsiteItem() {
		title="";
		website="";
		type="";
		open_in_tab="";

	}

	/**
	 * This form sets open_in_tab to "1", while the empty constructor leaves it empty.
	 */
	public CardWebsiteItem(String title, String website, String type) {
		this.title = title;
		this.website = website;
		this.type = type;
		open_in_tab="1";
	}
}
