/*
 * One category of settings: a name and id string, and a list of SettingsItemItem entries that
 * starts empty.
 */
package com.brideza.enterprise.model;

import java.util.ArrayList;
import java.util.List;

public class SettingsItem {
	
	public String				category_name = "";
	public String				category_id = "";
	public List<SettingsItemItem> 		items = new ArrayList<SettingsItemItem>();
	
	
	public SettingsItem() {
		
	}
	

}
