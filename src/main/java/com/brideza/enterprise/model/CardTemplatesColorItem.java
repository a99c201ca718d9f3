/*
 * Holds a background and text color pair plus two flags, more and selected. Both flags are
 * transient, so Java serialization leaves them out.
 */
package com.brideza.enterprise.model;

public class CardTemplatesColorItem {

	public String bg_color,txt_color;
	public transient boolean more,selected;

	public CardTemplatesColorItem(String bg_color) {
		this.bg_color = bg_color;
		txt_color="";
		more = false;
		selected = false;
	}

	/**
	 * Both constructors leave txt_color empty and selected false. Only this one lets the caller
	 * set more; the one-argument form fixes it at false.
	 */
	public CardTemplatesColorItem(String bg_color, boolean more) {
		this.bg_color = bg_color;
		txt_color="";
		this.more = more;
		selected = false;
	}

	public String getBg_color() {
		return bg_color;
	}

	public boolean isMore() {
		return more;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setBg_color(String bg_color) {
		this.bg_color = bg_color;
	}

	public void setMore(boolean more) {
		this.more = more;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
