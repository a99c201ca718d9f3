/*
 * Request body for creating an affiliate customer: name, email, birthdate, business, address, tax,
 * ssn and phone fields, each defaulting to an empty string.
 */
package com.brideza.enterprise.json;

public class JSONAffiliateCreateCustomer{
	public String first_name =  "";
	public String last_name =  "";
	public String email =  "";
	public String birthdate = "";
	public String business_name =  "";
	public String street_1 =  "";
	public String street_2 =  "";
	public String zip = "";
	public String tax =  "";
	public String ssn = "";
	public String phone =  "";
	public String city =  "";
	public String state =  "";
	
}
