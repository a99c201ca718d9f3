/*
 * Holds a campaign title, description and id with its total_view count, starting with empty
 * Strings and a zero count.
 */
package com.brideza.enterprise.model;

public class CardStatsCampaignItem {

    public String campaign_title,campaign_description,campaign_id;
    public int total_view;

    public CardStatsCampaignItem() {
        campaign_title="";
        campaign_description="";
        campaign_id="";
        total_view=0;
    }
}
