/*
 * Holds one card template: id, title, description, preview image, URL, product photo flag, an int
 * is_custom, a transient selected flag and a list of its fields. One constructor builds an empty
 * template and the other a template with a given id; both create an empty field list and clear
 * selected. Getters and setters cover most fields, and setIsSelected toggles the selection flag.
 */
package com.brideza.enterprise.model;

import java.util.ArrayList;
import java.util.List;

/*****************RELATED TO CARD TEMPLATES*******************/
public class CardTemplatesItem {

	public String id,title,description,preview_img,url,is_product_photo;
    public int is_custom;
	/**
	 * Because selected is transient, Java serialization leaves it out, so a serialized template
	 * carries no selection state.
	 */
	public transient boolean selected;

	public List<CardTemplatesFieldItem> myFields;

	public CardTemplatesItem() {
		id="";
		title="";
		description="";
		preview_img="";
		url="";
		is_product_photo="";
        is_custom=0;

		myFields = new ArrayList<CardTemplatesFieldItem>();

		selected=false;
	}

	/**
	 * Unlike the no-argument constructor, this one does not assign is_custom, which for an int
	 * field still means it reads 0.
	 */
	public CardTemplatesItem(String id) {
		this.id = id;
		title="";
		description="";
		preview_img="";
		url="";
		is_product_photo="";

		myFields = new ArrayList<CardTemplatesFieldItem>();

		selected=false;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

    public int getIs_custom() {
        return is_custom;
    }

    public String getIs_product_photo() {
		return is_product_photo;
	}

	public List<CardTemplatesFieldItem> getMyFields() {
		return myFields;
	}

	public String getPreview_img() {
		return preview_img;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsSelected(boolean selected) {
		this.selected = selected;
	}

    public void setIs_custom(int is_custom) {
        this.is_custom = is_custom;
    }

    public void setIs_product_photo(String is_product_photo) {
		this.is_product_photo = is_product_photo;
	}

	public void setMyFields(List<CardTemplatesFieldItem> myFields) {
		this.myFields = myFields;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
