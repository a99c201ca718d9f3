/*
 * Request body for card stats by uid, type, view, date range, card and campaign; all fields start
 * null.
 */
package com.brideza.enterprise.json;

public class JSONGetCardStats{
	public String uid;
	public String type;
	public String view;
	public String start_date;
	public String end_date;
	
	public String card_id;
	public String campaign_id;
}
