/*
 * Request body attaching content to a beacon by card and campaign; all fields start null.
 */
package com.brideza.enterprise.json;

public class JSONBeaconAddAttachment{
	public String beacon_uid;
	public String namespaced_type ;
	public String attachment;
	public String card_id;
	public String campaign_id;
	
}
