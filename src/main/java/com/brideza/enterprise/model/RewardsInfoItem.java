/*
 * Holds a rewards summary: text ids and codes, plus int totals and day counts, with getters only.
 */
package com.brideza.enterprise.model;

public class RewardsInfoItem  
{
    /**
     * All text starts as ""; isRetMsgCode is text here and must be compared as a string.
     */
    public String isRetMsgCode="",invite_code="",affilate_id="",affilate_table_id="";
    /**
     * Every numeric field starts at 0, and nothing here guards against negative values.
     */
    public int total_available_coins=0,quick_start_bonus_left_days=0,affilate_info=0,
    		    est_accrual_coins=0,network_point=0;
    
	
	public String getAffilate_id() {
		return affilate_id;
	}

	public int getAffilate_info() {
		return affilate_info;
	}

	public String getAffilate_table_id() {
		return affilate_table_id;
	}

	public int getEst_accrual_coins() {
		return est_accrual_coins;
	}

	public String getInvite_code() {
		return invite_code;
	}

	public String getIsRetMsgCode() {
		return isRetMsgCode;
	}

	public int getNetwork_point() {
		return network_point;
	}

	public int getQuick_start_bonus_left_days() {
		return quick_start_bonus_left_days;
	}

	public int getTotal_available_coins() {
		return total_available_coins;
	}

	
}
