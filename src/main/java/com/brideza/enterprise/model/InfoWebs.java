/*
 * Holds website entries as three String fields; is_primary has no getter.
 */
package com.brideza.enterprise.model;

public class InfoWebs 
{
	public String  		website = "",web = "",is_primary = "";

	public String getWeb() {
		return web;
	}

	public String getWebsite() {
		return website;
	}

}
