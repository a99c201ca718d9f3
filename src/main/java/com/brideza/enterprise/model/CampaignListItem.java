/*
 * Holds one campaign as listed: ids, URLs, name, description, lead capture and survey flags, a
 * group of settings_ Strings and a list of custom fields. The no-argument constructor empties
 * every String field, and the URL-only constructor runs it first and then sets campaign_url.
 * Getters cover only a subset of the fields; the rest are read through the public fields directly.
 */
package com.brideza.enterprise.model;

import java.util.List;

public class CampaignListItem {

	public String card_id,campaign_id,campaign_url,description,name, is_lead_capture
			,lead_capture_title,is_survey_included,create_date,short_link_url;

	public String settings_card_view,settings_card_view_date,settings_card_view_email
			,settings_card_view_push,settings_lead, settings_lead_date, settings_lead_email
			,settings_lead_push,settings_lead_position,settings_send_intro, settings_intro_id
			,settings_intro_name,invite_link_id;
	
	/**
	 * Campaign custom fields
	 */
	public List<CampaignCustomFieldItem> custom_fields;

	/**
	 * Neither constructor assigns custom_fields, so it stays null until a caller sets it, and code
	 * iterating it has to check for null first.
	 */
	public CampaignListItem() {
		card_id="";
		campaign_id="";
		campaign_url="";
		description="";
		name="";
		is_lead_capture="";
		lead_capture_title="";
		is_survey_included="";
		create_date="";
		short_link_url="";

		settings_card_view="";
		settings_card_view_date="";
		settings_card_view_email="";
		settings_card_view_push="";
		settings_lead="";
		settings_lead_date="";
		settings_lead_email="";
		settings_lead_push="";
		settings_lead_position="";
		settings_send_intro="";
		settings_intro_id="";
		settings_intro_name="";
		invite_link_id="";
	}

	public CampaignListItem(String campaign_url) {
		// Calling this() first keeps every other field empty rather than null before campaign_url
		// is overwritten.
		this();
		this.campaign_url = campaign_url;
	}

	public String getCampaign_id() {
		return campaign_id;
	}

	public String getCampaign_url() {
		return campaign_url;
	}

	public String getCard_id() {
		return card_id;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getDescription() {
		return description;
	}

	public String getInvite_link_id() {
		return invite_link_id;
	}

	public String getIs_lead_capture() {
		return is_lead_capture;
	}

	public String getIs_survey_included() {
		return is_survey_included;
	}

	public String getLead_capture_title() {
		return lead_capture_title;
	}

	public String getName() {
		return name;
	}

	public String getSettings_lead_position() {
		return settings_lead_position;
	}

	public String getShort_link_url() {
		return short_link_url;
	}
}
