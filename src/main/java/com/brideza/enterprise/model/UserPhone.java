/*
 * A phone number with its primary flag stored as a string.
 */
package com.brideza.enterprise.model;

public class UserPhone {
	
	public String	phone = "";
	public String	is_primary = "";
	
	/**
	 * Every phone built here is marked primary with "1".
	 */
	public UserPhone(String phone) {
		this.phone = phone;
		this.is_primary = "1";
	}

	public String getPhone() {
		return phone;
	}

}
