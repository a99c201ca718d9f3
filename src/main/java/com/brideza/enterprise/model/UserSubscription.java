/*
 * Subscription and card expiry details, all kept as strings that default to empty.
 */
package com.brideza.enterprise.model;

public class UserSubscription {
	
	public String 			card_expire_year = "";
	public String 			card_expire_month = "";
	public String 			user_role = "";
	public String 			subscription_status = "";
	public String 			corporate_account = "";
	public String 			is_free_account = "";
	
	
	public UserSubscription() {
		
	}

	
	
}
