/*
 * Holds one rewards ledger row as public fields with getters only, including coin counts and money
 * amounts.
 */
package com.brideza.enterprise.model;

public class RewardsCoinsItem  
{
	public String first_name="",last_name="",display_name="",user_id="",subscription_id="",
			level="",role="",status="",create_date="",update_date="",role_name="";
	/**
	 * Whole-coin counts start at 0; the crt and dbt pair of fields is kept apart rather than
	 * netted.
	 */
	public int coin_dbt=0,coin_crt=0;
	/**
	 * Amounts are doubles, so sums may carry binary rounding error, for example 0.1 + 0.2 gives
	 * 0.30000000000000004.
	 */
	public double amount_dbt=0,amount_crt=0;
	
	public double getAmount_crt() {
		return amount_crt;
	}
	public double getAmount_dbt() {
		return amount_dbt;
	}
	public int getCoin_crt() {
		return coin_crt;
	}
	public int getCoin_dbt() {
		return coin_dbt;
	}
	public String getCreate_date() {
		return create_date;
	}
	public String getDisplay_name() {
		return display_name;
	}
	public String getFirst_name() {
		return first_name;
	}
	public String getLast_name() {
		return last_name;
	}
	public String getLevel() {
		return level;
	}
	public String getRole() {
		return role;
	}
	public String getRole_name() {
		return role_name;
	}
	public String getStatus() {
		return status;
	}
	public String getSubscription_id() {
		return subscription_id;
	}
	public String getUpdate_date() {
		return update_date;
	}
	public String getUser_id() {
		return user_id;
	}
	
	
}
