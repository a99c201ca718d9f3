/*
 * Holds one intro message as public String fields, with an empty constructor and one that fills
 * the id and text.
 */
package com.brideza.enterprise.model;

public class IntrosListItem  
{
	public String intro_id="",title="",subject="",message="",primary_card="",create_date="";
	
	/**
	 * Leaves all six fields at "".
	 */
	public IntrosListItem() 
	{
		
	}
	
	/**
	 * Sets title to "" explicitly; primary_card and create_date keep their "" defaults.
	 */
	public IntrosListItem(String introId, String subject,
			String message) 
	{
		this.intro_id=introId;
		this.title="";
		this.subject=subject;
		this.message=message;
	}

	public String getCreate_date() {
		return create_date;
	}

	public String getIntro_id() {
		return intro_id;
	}

	public String getMessage() {
		return message;
	}

	public String getPrimary_card() {
		return primary_card;
	}

	public String getSubject() {
		return subject;
	}

	public String getTitle() {
		return title;
	}
	
}
