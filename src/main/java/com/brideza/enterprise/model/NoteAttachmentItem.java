/*
 * Holds one note attachment, where the constructor sets only the id and name.
 */
package com.brideza.enterprise.model;

public class NoteAttachmentItem 
{
	/**
	 * These fields have no initializer, so every field except resource_id and name stays null
	 * after construction, unlike the "" defaults in the other models.
	 */
	public String resource_id,file_title,file_path,file_name,file_size,create_date,name;
	public  NoteAttachmentItem(String resource_id, String name) 
	{
		this.resource_id=resource_id;
		this.name=name;
	}

}
