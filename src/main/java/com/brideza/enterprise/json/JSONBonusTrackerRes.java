/*
 * Bonus-tracker reply: result flags and codes plus one tracker item each for the quick, elev8 and
 * motiv8 bonuses.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.BonusTrackerItem;

public class JSONBonusTrackerRes {
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public BonusTrackClass bonus_track = new BonusTrackClass();
	
	/**
	 * An inner class, so each instance needs an enclosing JSONBonusTrackerRes.
	 */
	public class BonusTrackClass{
		public BonusTrackerItem quick_bonus = new BonusTrackerItem();
		public BonusTrackerItem elev8_bonus = new BonusTrackerItem();
		public BonusTrackerItem motiv8_bonus = new BonusTrackerItem();
		
	}
}
