/*
 * Beacon attachment with URL, title and targeting list; targeting starts null, not empty, so check
 * it before iterating.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.BeaconTargetingItem;

import java.util.List;

public class JSONBeaconAttachment{
	public String url;
	public String title;
	public List<BeaconTargetingItem> targeting = null;
	
	
	
}
