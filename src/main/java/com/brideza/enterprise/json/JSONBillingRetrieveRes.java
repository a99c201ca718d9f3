/*
 * Reply carrying stored billing details as one BillingRetrieveItem, created up front so it is not
 * null by default.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.BillingRetrieveItem;

public class JSONBillingRetrieveRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public BillingRetrieveItem billing = new BillingRetrieveItem();
	
	
	
}
