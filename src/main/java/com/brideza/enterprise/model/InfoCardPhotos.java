/*
 * Holds one card photo as an image path, Base64 text and two ids or dates, with getters and two
 * setters.
 */
package com.brideza.enterprise.model;

public class InfoCardPhotos 
{
	public String  		contact_card_id="",create_date="",card_img_path = "",pic_Base64 = "";

	public String getCard_img_path() {
		return card_img_path;
	}

	public String getContact_card_id() {
		return contact_card_id;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getPic_Base64() {
		return pic_Base64;
	}

	public void setCard_img_path(String card_img_path) {
		this.card_img_path = card_img_path;
	}

	/**
	 * Stores the image as Base64 text; decoding is left to the caller.
	 */
	public void setPic_Base64(String pic_Base64) {
		this.pic_Base64 = pic_Base64;
	}
}
