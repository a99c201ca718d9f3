/*
 * One setting value with its ids and type, all stored as strings that default to empty.
 */
package com.brideza.enterprise.model;

public class SettingsListItem {
	
	public String				name = "";
	public String				setting_id = "";
	public String				value = "";
	public String				type = "";
	public String				group_id = "";
	public String				id = "";
	
	public SettingsListItem() {
		
	}

	/**
	 * Sets only setting_id and value; name, type, group_id and id stay empty.
	 */
	public SettingsListItem(String setting_id, String value) {
		this.setting_id = setting_id;
		this.value = value;
	}
	
}
