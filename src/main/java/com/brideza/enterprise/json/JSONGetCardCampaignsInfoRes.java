/*
 * Campaign-detail reply: result codes, the campaign, its settings in campaign_settgins and a list
 * of custom fields.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.CampaignCustomFieldItem;
import com.brideza.enterprise.model.CampaignListItem;
import com.brideza.enterprise.model.CampaignSettingsItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetCardCampaignsInfoRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public CampaignListItem campaign  = new CampaignListItem();
	public CampaignSettingsItem campaign_settgins  = new CampaignSettingsItem();
	/**
	 * Starts empty, so a campaign with no custom fields yields an empty list rather than null.
	 */
	public List<CampaignCustomFieldItem> custom_fields = new ArrayList<CampaignCustomFieldItem>();
	

}
