/*
 * Request body for a follow-up on an item; the period is carried both as one value and as separate
 * minute, hour, day and week strings.
 */
package com.brideza.enterprise.json;

public class JSONAddFollowUp{
	public String follow_up_id; 
	
	public String item_id = "";
	public String item_type = "";
	public String type = "";
	public String period = "";
	public int period_value = 0;
	public String period_minutes = "";
	public String period_hours = "";
	public String period_days = "";
	public String period_weeks = "";
	public String card_token = "";
	public String remind_at = "";
}
