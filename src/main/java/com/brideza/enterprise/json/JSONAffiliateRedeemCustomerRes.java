/*
 * Reply to a customer redemption: result flags and codes plus the redemption code.
 */
package com.brideza.enterprise.json;

public class JSONAffiliateRedeemCustomerRes{
	public boolean success= false;
	public int status_code = -1;
	public int msg_code = -1;
	public String description = "";
	public String redemptionCode = "";
	
	
}
