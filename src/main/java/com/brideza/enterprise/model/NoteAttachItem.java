/*
 * Builds a note attachment from a ContactsItem by copying selected values once; later changes to
 * the contact are not reflected.
 */
package com.brideza.enterprise.model;

public class NoteAttachItem  
{
	public String name="",type="",id="",display_name="",display_icon="",item_type="",avatar_image="";
	
	
	
	/**
	 * A null argument throws NullPointerException on the first getter call. name and display_name
	 * both take getDisplay_name, and type and item_type both take getItem_type.
	 */
	public NoteAttachItem(ContactsItem mContactsItem) 
	{
		this.name=mContactsItem.getDisplay_name();
		this.type=mContactsItem.getItem_type();
		this.id=mContactsItem.getItem_id();
		this.display_name=mContactsItem.getDisplay_name();
		this.display_icon=mContactsItem.getDisplay_icon();
		this.avatar_image=mContactsItem.getAvatar_image();
		this.item_type=mContactsItem.getItem_type();
	}
	
	
}
