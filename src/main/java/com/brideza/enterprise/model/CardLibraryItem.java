/*
 * Holds one library entry with a title, value, type, id and link, all public Strings that start
 * empty. Getters read them back; there are no setters, so writes go through the public fields.
 */
package com.brideza.enterprise.model;

public class CardLibraryItem {

	public String lib_title,lib_value,lib_type,lib_id,lib_link;

	public CardLibraryItem() {
		lib_title="";
		lib_value="";
		lib_type="";
		lib_id="";
		lib_link="";
	}

	public String getLib_id() {
		return lib_id;
	}

	public String getLib_link() {
		return lib_link;
	}

	public String getLib_title() {
		return lib_title;
	}

	public String getLib_type() {
		return lib_type;
	}

	public String getLib_value() {
		return lib_value;
	}
	
}
