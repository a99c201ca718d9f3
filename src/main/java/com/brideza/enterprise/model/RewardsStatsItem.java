/*
 * Pairs a subscription type with an int total, which starts at 0, and exposes both through
 * getters.
 */
package com.brideza.enterprise.model;

public class RewardsStatsItem  
{
	public String subscription_type="";
	public int total=0;
	
	public String getSubscription_type() {
		return subscription_type;
	}

	public int getTotal() {
		return total;
	}

	
}
