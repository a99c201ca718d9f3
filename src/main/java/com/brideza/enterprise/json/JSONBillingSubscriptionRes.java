/*
 * Reply carrying subscription billing info in subscription_info, which starts as a new
 * BillingSubscription.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.BillingSubscription;

public class JSONBillingSubscriptionRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public BillingSubscription subscription_info= new BillingSubscription();

	
	
}
