package com.brideza.enterprise.model;

/**
 * One row of the More tab: the tag of the page it opens, its icon and its title, both resource
 * ids.
 */
public class MoreViewItem {

	public String tag;
	public int icon;
	public int title;

	public MoreViewItem(String tag, int icon, int title) {
		this.tag = tag;
		this.icon = icon;
		this.title = title;
	}

	public String getTag() {
		return tag;
	}

	public int getIcon() {
		return icon;
	}

	public int getTitle() {
		return title;
	}
}
