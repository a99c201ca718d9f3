/*
 * Holds settings for card views, leads and intros as public Strings, created with preset values
 * rather than empty ones.
 */
package com.brideza.enterprise.model;

public class CampaignSettingsItem {

	public String settings_card_view,settings_card_view_date,settings_card_view_email
		,settings_card_view_push,settings_lead, settings_lead_date, settings_lead_email
		,settings_lead_push,settings_send_intro, settings_intro_id, settings_intro_name;


	/**
	 * The card view group and the lead group start identical, as "individual", "00:00", "1" and
	 * "1". The three intro fields start empty.
	 */
	public CampaignSettingsItem() {
		settings_card_view="individual";
		settings_card_view_date="00:00";
		settings_card_view_email="1";
		settings_card_view_push="1";
		settings_lead="individual";
		settings_lead_date="00:00";
		settings_lead_email="1";
		settings_lead_push="1";
		settings_send_intro="";
		settings_intro_id="";
		settings_intro_name="";
		
	}
	
	
	
	
}
