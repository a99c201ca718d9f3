/*
 * Reply carrying one beacon's stats as a single BeaconStatsItem, non-null by default.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.BeaconStatsItem;

public class JSONGetBeaconPerStatsRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public BeaconStatsItem stat = new BeaconStatsItem();

}
