/*
 * Holds one card with its owner, contact, social, display, template and campaign fields, int
 * counters and four lists of attached items. Almost every field is a public String that the
 * constructor sets to empty, the int fields start at zero, and the four lists are created empty,
 * so callers can read and add without null checks. Accessors exist only for cardFields, cardLinks,
 * cardProducts and cardNum, plus a setter for untrackable_link; everything else is read and
 * written through the public fields.
 */
package com.brideza.enterprise.model;

import java.util.ArrayList;
import java.util.List;

/*****************RELATED TO CARDS*******************/
public class CardsItem {
    public String card_title,photo,photo100,url,card_id,first_name,
            last_name,address,job_title,company_name,phone;
    public String email,button_color,text_color;
    public int is_custom,total_opened,total_sent;
    public String folder_id,untrackable_link,shared_link_id;
    public String user_id, display_name, logo, phone_sms_allow, facebook_messenger,
            show_chat_button, chat_button_floating, facebook_page_id_allow, facebook_page_id,
            add_to_phone_contacts, reshare_my_card,phone_alternative;
    public String facebook, twitter, youtube, instagram, linkedin, pinterest,snapchat,
            skype, whatsapp, line, voxer, about_text;
    public String shuffle_ad_banner;
    public String campaign_id,campaign_name,
            is_promotional,clone_card,clone_card_id,
            item_id,item_type ;

/**
 * Returns the list object itself, so a caller adding to it changes this card's fields.
 */
public  List<CardTemplatesFieldItem> getCardFields() {
    return cardFields;
}

    /**
     * Replaces the list reference. A null argument leaves cardFields null and drops the empty list
     * the constructor made.
     */
    public void setCardFields(List<CardTemplatesFieldItem> cardFields) {
        this.cardFields = cardFields;
    }




    public String link,template_id,template_url,template_title,
            template_description,is_product_photo,
			show_referral_id, to_show_addto1qrdex,
            clone_allow,
            custom_template_id,
            webinar_allow,
            webinar_name,
            webinar_id,
            facebook_pixel,
			is_unitemp,
            html_data,
            orginal_ref_code,
            auto_scroll;

	public List<CardProductPhotoItem> product_photos;

	public List<CardTemplatesFieldItem> cardFields;
	public List<CardWebsiteItem> cardLinks;
	public List<CardProductPhotoItem> cardProducts;



	public CardsItem() {
		card_title = "";
		photo = "";
		photo100 = "";
		url = "";
		card_id = "";
		first_name = "";
		last_name = "";
		address = "";
		job_title = "";
		company_name = "";
		phone = "";
		email = "";
		// button_color and text_color start as a single space, not an empty string, so an isEmpty
		// test sees them as set.
		button_color = " ";
		text_color= " " ;
		is_custom = 0;
		total_opened = 0;
		total_sent = 0;
		folder_id = "";
		untrackable_link = "";
		shared_link_id = "";
        user_id = "";
        display_name = "";
        logo = "";
        phone_sms_allow = "";
        facebook_messenger = "";
        show_chat_button = "";
        chat_button_floating = "";
        facebook_page_id_allow = "";
        facebook_page_id = "";
        add_to_phone_contacts = "";
        reshare_my_card = "";
        phone_alternative = "";
        facebook = "";
        twitter = "";
        youtube = "";
        instagram = "";
        linkedin = "";
        pinterest = "";
        snapchat = "";
        skype = "";
        whatsapp = "";
        line = "";
        voxer = "";
        about_text = "";
        shuffle_ad_banner = "";
        shared_link_id="";

		// product_photos and cardProducts hold the same element type but are two separate lists,
		// so filling one leaves the other empty.
		product_photos = new ArrayList<CardProductPhotoItem>();
        link = "";
        template_id = "";
        template_url = "";
        template_title = "";
        template_description = "";
        is_product_photo = "";
        show_referral_id = "";
        to_show_addto1qrdex = "";

        clone_allow = "";
        custom_template_id = "";
        webinar_allow = "";
        webinar_name= "";
        webinar_id = "";
        facebook_pixel = "";
        is_unitemp = "";
        html_data = "";
        orginal_ref_code = "";
        auto_scroll = "";


		cardFields = new ArrayList<CardTemplatesFieldItem>();
		cardLinks = new ArrayList<CardWebsiteItem>();
		cardProducts = new ArrayList<CardProductPhotoItem>();
	}


	public List<CardWebsiteItem> getCardLinks() {
		return cardLinks;
	}

	/**
	 * The constructor never sets cardNum, so it reads 0 until setCardNum is called.
	 */
	public int getCardNum() {
		return cardNum;
	}

	public List<CardProductPhotoItem> getCardProducts() {
		return cardProducts;
	}

	public int cardNum;



	public void setCardLinks(List<CardWebsiteItem> cardLinks) {
		this.cardLinks = cardLinks;
	}

	public void setCardNum(int cardNum) {
		this.cardNum = cardNum;
	}

	public void setCardProducts(List<CardProductPhotoItem> cardProducts) {
		this.cardProducts = cardProducts;
	}

	public void setUntrackable_link(String untrackable_link) {
		this.untrackable_link = untrackable_link;
	}






}
