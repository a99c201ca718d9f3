/*
 * Request body for beacon stats by uid, type, view and date range; all fields start null.
 */
package com.brideza.enterprise.json;

public class JSONGetBeaconStats{
	public String uid;
	public String type;
	public String view;
	public String start_date;
	public String end_date;
	
}
