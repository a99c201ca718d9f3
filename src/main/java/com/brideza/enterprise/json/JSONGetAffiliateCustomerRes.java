/*
 * Affiliate-customer reply: result codes, reward info, first-time and message strings, a numeric
 * affiliate code and a completion flag.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.RewardsAffiliateDetailItem;
import com.brideza.enterprise.model.RewardsInfoItem;

public class JSONGetAffiliateCustomerRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	
	public RewardsInfoItem reward = new RewardsInfoItem();
	public String  affiliate_firstTime = "";
	public String affiliate_message = "";
	public int affiliate_code = 0;
	public boolean affiliate_completed = false;
	
	
	/**
	 * Starts null, unlike the other objects here, so check it before use.
	 */
	public RewardsAffiliateDetailItem affiliate_detail = null;
	
}
