/*
 * Six public lists, level1_month through level6_month, that hold RewardsStatsItem entries. Each
 * list starts empty rather than null, so readers can iterate over any level without a null check.
 */
package com.brideza.enterprise.model;

import java.util.ArrayList;
import java.util.List;

public class RewardsStatsObj {
	
	public List<RewardsStatsItem>			level1_month = new ArrayList<RewardsStatsItem>();
	public List<RewardsStatsItem>			level2_month = new ArrayList<RewardsStatsItem>();
	public List<RewardsStatsItem>			level3_month = new ArrayList<RewardsStatsItem>();
	public List<RewardsStatsItem>			level4_month = new ArrayList<RewardsStatsItem>();
	public List<RewardsStatsItem>			level5_month = new ArrayList<RewardsStatsItem>();
	public List<RewardsStatsItem>			level6_month = new ArrayList<RewardsStatsItem>();
	
	public RewardsStatsObj() {
		
	}
	
}
