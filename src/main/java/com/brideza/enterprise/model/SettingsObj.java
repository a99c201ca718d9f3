/*
 * Gathers nine SettingsItem groups, one per field, in a single settings object. Each group is
 * created empty at construction, so callers can fill or read any group without checking for null.
 */
package com.brideza.enterprise.model;

public class SettingsObj {
	
	public SettingsItem 			campaign_daily_opens = new SettingsItem();
	public SettingsItem 			campaign_lead = new SettingsItem();
	public SettingsItem 			contact_card_opens = new SettingsItem();
	public SettingsItem 			followup_overdue = new SettingsItem();
	public SettingsItem 			followup_reminder = new SettingsItem();
	public SettingsItem 			new_connection_req = new SettingsItem();
	public SettingsItem 			request_accepted = new SettingsItem();
	public SettingsItem 			rewards = new SettingsItem();
	public SettingsItem 			shared_your_card = new SettingsItem();
	
	
	public SettingsObj() {
		
	}

}
