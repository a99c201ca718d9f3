/*
 * Beacon-stats reply: result flags and codes plus a list of stats items that starts empty.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.BeaconStatsItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetBeaconStatsRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public List<BeaconStatsItem> stats = new ArrayList<BeaconStatsItem>();
	
	
}
