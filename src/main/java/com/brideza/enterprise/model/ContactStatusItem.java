/*
 * Holds a contact's active flag, view count and two dates as public fields with getters only;
 * is_active is an int here.
 */
package com.brideza.enterprise.model;

public class ContactStatusItem
{
	 public int            is_active=0,view_count=0;
	 public String         create_date="",last_view_date="";
	
	
	public String getCreate_date() {
		return create_date;
	}
	
	public int getIs_active() {
		return is_active;
	}
	
	public String getLast_view_date() {
		return last_view_date;
	}
	
	
	public int getView_count() {
		return view_count;
	}
	
	
}
