/*
 * Beacon reply carrying both a beacon list with beacons_more and the active and registered totals,
 * and a single beacon. Both start non-null, so an empty list or a blank beacon means nothing was
 * filled in.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.beacon.BeaconItem;

import java.util.ArrayList;
import java.util.List;

public class JSONGetBeaconsRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public int total_active_beacons = 0;
	public int total_register_beacon = 0;
	public boolean beacons_more = false;
	public List<BeaconItem> beacons = new ArrayList<BeaconItem>();
	public BeaconItem beacon = new BeaconItem();
	
	
}
