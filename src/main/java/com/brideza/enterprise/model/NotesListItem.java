/*
 * Holds one note as public String fields defaulting to "", with getters only.
 */
package com.brideza.enterprise.model;

public class NotesListItem
{
	public String  note_id="",note_title="",create_date="",is_active="",
			        is_share="",note="";
	
	public String getCreate_date() {
		return create_date;
	}
	
	public String getIs_active() {
		return is_active;
	}
	
	public String getIs_share() {
		return is_share;
	}
	
	public String getNote() {
		return note;
	}
	
	public String getNote_id() {
		return note_id;
	}
	
	public String getNote_title() {
		return note_title;
	}
}
