/*
 * Billing-history reply: result flags and codes plus a list of history items that starts empty, so
 * a reply without history yields an empty list.
 */
package com.brideza.enterprise.json;

import com.brideza.enterprise.model.BillingHistoryItem;

import java.util.ArrayList;
import java.util.List;

public class JSONBillingHistoryRes{
	public boolean success = false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public List<BillingHistoryItem> billingHistory = new ArrayList<BillingHistoryItem>();
	
	
}
