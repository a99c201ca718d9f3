/*
 * Groups five SettingsListItem slots for one setting entry. Each slot is created up front, so none
 * of the fields is ever null after construction.
 */
package com.brideza.enterprise.model;

public class SettingsItemItem {
	
	public SettingsListItem		is_email_on = new SettingsListItem();
	public SettingsListItem		is_notification_on = new SettingsListItem();
	public SettingsListItem		view_as = new SettingsListItem();
	public SettingsListItem		receive_at = new SettingsListItem();
	public SettingsListItem		view2_as = new SettingsListItem();
	
	
	public SettingsItemItem() {
		
	}

}
