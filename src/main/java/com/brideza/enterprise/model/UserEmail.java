/*
 * An email address with its primary flag stored as a string.
 */
package com.brideza.enterprise.model;

public class UserEmail {
	
	public String	email = "";
	public String	is_primary = "";
	
	/**
	 * Every email built here is marked primary with "1"; no other code in the class changes the
	 * flag.
	 */
	public UserEmail(String email) {
		this.email = email;
		this.is_primary = "1";
	}

	public String getEmail() {
		return email;
	}
	
	

}
