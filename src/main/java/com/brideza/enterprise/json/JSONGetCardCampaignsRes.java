/*
 * Campaign-list reply: result flags and codes plus the campaigns list, which starts empty rather
 * than null.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CampaignListItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetCardCampaignsRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	
	public List<CampaignListItem> campaigns = new ArrayList<CampaignListItem>();
	

}
